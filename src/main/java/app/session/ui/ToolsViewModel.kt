/*
 * Backs the tools screen with a state holder, an event channel and a loading flag. An
 * OnCreateFromBottomBarEvent starts the work that lives for the view model's scope: the cached
 * tool list goes into the state, the loading flag is combined with the profile and rewards flows,
 * the shown tools are logged once, and FlowEmitTask runs. After that, tool taps from the list come
 * in through the ToolsAction overload of onAction. Each tap logs the click and goes through
 * onToolSelected and sendEvent to post a navigation or popup event. The UiAction overload handles
 * the screen-level actions.
 */
package app.session.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.chat.adapter.DynamicToolRepository
import app.chat.tools.ScreenName
import app.featureflags.FeatureFlagResolver
import gamification.GamificationRepository
import app.ui.action.UiAction
import app.rewards.ui.RewardsCarouselMapper
import app.challenges.DataStoreStateHolder
import app.settings.AppSettingsHolder
import util.ComposerMemo
import analytics.AnalyticsRouter
import analytics.AnalyticsParam
import analytics.PopupNotifyEvent
import app.chat.tools.ToolClicked
import com.google.firebase.messaging.UserProfileUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class ToolsViewModel(
    val toolsRepository: DynamicToolRepository,
    val dispatcher: CoroutineDispatcher,
    val analytics: AnalyticsRouter,
    val featureFlagManager: FeatureFlagResolver,
    val gamificationUiModelMapper: RewardsCarouselMapper,
    val gamificationRepository: GamificationRepository,
    val getUserProfileUseCase: UserProfileUseCase,
) : ViewModel() {
    /**
     * Every navigation and popup event passes through sendEvent into this holder.
     */
    val events = AppSettingsHolder(20)
    /**
     * The initial state is an empty list with the banner hidden, shown until the first tool list
     * arrives.
     */
    val state = DataStoreStateHolder(
        kotlin.run {
            ToolsUiState(
                tools = emptyList(),
                homeTools = emptyList(),
                onAction = ::onAction,
                showDorreRelBanner = false,
                gamificationData = null,
            )
        },
    )
    /**
     * The first input of the combine started by OnCreateFromBottomBarEvent.
     */
    val isLoading = MutableStateFlow(false)

    /**
     * Gives the screen the holder's state without write access.
     */
    fun getState(): StateFlow<ToolsUiState> = state.stateFlow

    fun onAction(action: UiAction) {
        when (action) {
            is OnCreateFromBottomBarEvent -> {
                // Records whether the screen was reached from the bottom bar.
                analytics.trackScreen(
                    ScreenName.tools,
                    mapOf(AnalyticsParam.ComesFromBottomBar to action.comingFromBottomBar),
                )
                // Each non-null list from the cache is sorted into the state by
                // ToolsListCollector, off the main thread on dispatcher. Every
                // OnCreateFromBottomBarEvent starts new collections next to any earlier ones.
                toolsRepository.toolConfigCache.read().filterNotNull().onEach { tools ->
                    ToolsListCollector(this@ToolsViewModel).collect(tools as List<*>?)
                }
                    .flowOn(dispatcher)
                    .launchIn(viewModelScope)

                // combine emits only after all three inputs have emitted once. launchIn only
                // drives the flow, so any effect has to come from ToolsStateCombiner, which gets
                // this view model.
                combine(
                    isLoading,
                    getUserProfileUseCase.h(),
                    gamificationRepository.observeRewards(),
                    ToolsStateCombiner(this),
                )
                    .flowOn(dispatcher)
                    .launchIn(viewModelScope)

                viewModelScope.launch {
                    // Logs the shown tools once, after the cache first holds a non-empty list.
                    ToolsShownCollector(this@ToolsViewModel).run()
                }

                viewModelScope.launch {
                    FlowEmitTask(this@ToolsViewModel).run()
                }
            }

            ActionEvent -> {
                // Posts ChatViewModel4 as an event.
                sendEvent(
                    ChatViewModel4,
                )
            }

            AttachmentDialogs -> {
                viewModelScope.launch {
                    // Runs BannerToggleTask in the view model's scope.
                    BannerToggleTask(this@ToolsViewModel).run()
                }
            }

            else -> throw NoWhenBranchMatchedException()
        }
    }

    /**
     * A tool row or a popup button (ToolsUiState.onAction). A tapped tool opens by its kind, dynamic tools
     * first so that a dynamic tool with a built-in id still opens the dynamic screen; a tool this version
     * cannot open shows the coming-soon popup when it is announced, else the update popup.
     */
    fun onAction(action: ToolsAction) {
        when (action) {
            is TappedOnTool -> {
                val tool = action.item
                // The click is logged before any branch, so unknown tools are counted too.
                analytics.logAction(ToolClicked.DEFAULT, mapOf(AnalyticsParam.Tool to tool.id, AnalyticsParam.Origin to action.origin))
                val toolId = tool.id
                when {
                    // Dynamic tools skip onToolSelected, so no ToolPresentation screen view is
                    // logged for them.
                    tool.isDynamic -> sendEvent(NavigateToDynamicTools(toolId))
                    // The id checks come before the upcoming check, so a non-dynamic "math" tool
                    // opens DeviceId even when its upcoming field is set.
                    toolId == "documents" -> onToolSelected(toolId, DateRange)
                    // Both ids open the same imagine screen and keep their own id.
                    toolId == "image_creation" || toolId == "christmas_postcard" -> onToolSelected(toolId, NavigateToImagine(toolId))
                    toolId == "image_recognition" -> onToolSelected(toolId, AttachmentPanelUtils)
                    toolId == "math" -> onToolSelected(toolId, DeviceId)
                    tool.upcoming != null -> onToolSelected(toolId, ShowUpcomingPopup(tool))
                    else -> onToolSelected(toolId, ShowUpdatePopup(tool))
                }
            }
            // The popups' buttons close the popup or open the store on the screen.
            is CloseUpcomingPopup, is NotifyUpcomingPopup, is CloseUpdatePopup, is OpenGooglePlayStoreForUpdate -> Unit
        }
    }

    fun onToolSelected(toolName: String, sendEventAction: AddComponentEvent) {
        // Every tool except "image_recognition" logs the presentation screen view before its
        // event.
        if (toolName != "image_recognition") {
            analytics.trackScreenView(PopupNotifyEvent.ToolPresentation, ComposerMemo.paramsOf(AnalyticsParam.Tool, toolName))
        }
        // The event is sent whether or not the screen view was logged.
        sendEvent(sendEventAction)
    }

    fun sendEvent(event: AddComponentEvent) {
        events.send(event)
    }
}
