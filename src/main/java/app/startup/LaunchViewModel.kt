/*
 * Drives the launch screen with two holders: one carries screen state and the other carries
 * one-off events that callers observe. A ChatAction starts background work that loads the profile
 * and feeds settings and version updates into the screen state. ScreenMarker and ButtonComposable
 * send AuthStateEvent and DismissEvent straight away.
 */
package app.startup

import Hs.s0_2
import Hs.u_2
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.challenges.DataStoreStateHolder
import app.challenges.ScreenStateHost
import app.challenges.UiEvent
import channels.ChannelState
import com.google.firebase.messaging.x_2
import flowops.ActionFlow
import app.chat.ui.DelegatingFlow
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.launch
import settings.SettingsRepository
import theme.DefaultThemeMode
import appversion.AppVersionDependencies

class LaunchViewModel(
    val settingsRepository: SettingsRepository,
    val profileUseCase: x_2,
    val launchRepository: AppVersionDependencies,
    val dispatcher: CoroutineDispatcher,
) : ViewModel(), ScreenStateHost {

    val eventChannel = DataStoreStateHolder(0)

    val stateHolder = DataStoreStateHolder(
        AuthViewState(
            forceUpdateNeeded = false,
            theme = DefaultThemeMode(false),
        ),
    )

    override suspend fun observeState(
        event: UiEvent,
        function: suspend (Any?) -> Any?,
    ): Any? {
        // Events that are not ActionEvent2 fail this cast with ClassCastException.
        val launchEvent = event as ActionEvent2

        return eventChannel.observeState(launchEvent, function)
    }

    /**
     * State is read from the event holder, not from stateHolder.
     */
    override fun getState(): ChannelState = eventChannel.getState()

    fun handleAction(action: ProgressSnapshot) {
        // Actions of any other type fall through and do nothing.
        when (action) {
            is ChatAction -> {
                // Each ChatAction starts another set of these jobs next to any earlier ones, and
                // all of them end when viewModelScope is cancelled.
                viewModelScope.launch(block = ProfileLoadSuspendLambda(this))

                val settingsFlow = settingsRepository.getFlow()

                val lambda = ThemeIndexSuspendLambda(this)
                val flow = ActionFlow(1, settingsFlow, lambda)

                // Only the settings collection is moved to dispatcher; the version collection
                // below runs in viewModelScope's own context.
                flow.flowOn(dispatcher).launchIn(viewModelScope)

                val versionState = launchRepository.versionState
                val versionFlow = u_2.m(s0_2(versionState))

                val mappedFlow = DelegatingFlow(versionFlow, 2)
                val themeChange = ActionFlow(1, mappedFlow, ThemeChangeSuspendLambda(this))

                themeChange.launchIn(viewModelScope)
            }

            is ScreenMarker -> {
                val event = AuthStateEvent

                eventChannel.sendEvent(event)
            }

            ButtonComposable -> {
                val event = DismissEvent

                eventChannel.sendEvent(event)
            }
        }
    }
}
