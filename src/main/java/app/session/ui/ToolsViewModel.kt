package app.session.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.cache2.CacheFlowBlock
import app.chat.adapter.DynamicToolRepository
import app.chat.tools.ScreenName
import app.featureflags.FeatureFlagResolver
import app.gamification.GamificationRepository
import app.mvi.UiAction
import app.rewards.ui.RewardsCarouselMapper
import app.challenges.DataStoreStateHolder
import app.settings.AppSettingsHolder
import app.ui.CombinedSourceFlow
import app.ui.SwitchFlowCollector
import app.ui.text.TextLambda
import app.util.ComposerMemo
import analytics.AnalyticsRouter
import analytics.AnalyticsParam
import analytics.PopupNotifyEvent
import com.google.firebase.messaging.x_2
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

internal class ToolsViewModel(
    val toolsRepository: DynamicToolRepository,
    val dispatcher: CoroutineDispatcher,
    val analytics: AnalyticsRouter,
    val featureFlagManager: FeatureFlagResolver,
    val gamificationUiModelMapper: RewardsCarouselMapper,
    val gamificationRepository: GamificationRepository,
    val getUserProfileUseCase: x_2,
) : ViewModel() {
    val events = AppSettingsHolder(20)
    /**
     * The initial state is an empty list with no transcript tool, shown until the first tool list
     * arrives.
     */
    val state = DataStoreStateHolder(
        kotlin.run {
            ToolsUiState(
                tools = emptyList(),
                toolsToShowInGrid = emptyList(),
                subTitle = TextLambda(27),
                isShowCommunityTips = false,
                transcriptTool = null,
            )
        },
    )
    val isLoading = MutableStateFlow(false)

    fun getState(): StateFlow<ToolsUiState> = state.stateFlow

    /**
     * Unlisted actions throw NoWhenBranchMatchedException, so each new action type needs its own
     * branch.
     */
    fun onAction(action: UiAction) {
        when (action) {
            is OnCreateFromBottomBarEvent -> {
                analytics.trackScreen(
                    ScreenName.tools,
                    mapOf(AnalyticsParam.ComesFromBottomBar to action.comingFromBottomBar),
                )
                // Upstream work runs on dispatcher; the results land in state via
                // ToolsListCollector.
                CombinedSourceFlow(
                    1,
                    SwitchFlowCollector(flow(CacheFlowBlock(toolsRepository.toolConfigCache, null)), 2),
                    this,
                ).onEach { tools ->
                    ToolsListCollector(this@ToolsViewModel).collect(tools as List<*>?)
                }
                    .flowOn(dispatcher)
                    .launchIn(viewModelScope)

                // Emits only after loading, profile and gamification flows have each produced a
                // value.
                combine(
                    isLoading,
                    getUserProfileUseCase.h(),
                    gamificationRepository.gamificationFlow(),
                    ToolsStateCombiner(this),
                )
                    .flowOn(dispatcher)
                    .launchIn(viewModelScope)

                // Runs separately so the analytics read does not hold up the state collectors
                // above.
                viewModelScope.launch {
                    ToolsShownCollector(this@ToolsViewModel).run()
                }

                viewModelScope.launch {
                    FlowEmitTask(this@ToolsViewModel).run()
                }
            }

            ActionEvent -> {
                sendEvent(
                    ChatViewModel4,
                )
            }

            AttachmentDialogs -> {
                viewModelScope.launch {
                    BannerToggleTask(this@ToolsViewModel).run()
                }
            }

            else -> throw NoWhenBranchMatchedException()
        }
    }

    fun onToolSelected(toolName: String, sendEventAction: AddComponentEvent) {
        // Image recognition is excluded from the presentation screen view; every other tool name
        // is tracked before the event is sent.
        if (toolName != "image_recognition") {
            analytics.trackScreenView(PopupNotifyEvent.ToolPresentation, ComposerMemo.singleParam(AnalyticsParam.Tool, toolName))
        }
        sendEvent(sendEventAction)
    }

    fun sendEvent(event: AddComponentEvent) {
        events.send(event)
    }
}
