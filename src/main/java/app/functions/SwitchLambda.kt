/*
 * Routes one Function1 call to one of many small behaviours, chosen by caseIndex, using target as
 * the captured object and param as the call argument. Each case casts both values to the types it
 * expects, so pairing an index with the wrong target or argument throws ClassCastException. Some
 * cases change state on target and return Unit. Others build a new view-state copy from param, or
 * return a Boolean from a bundle key check. Cases 2 and 9 fill a RouteStateHolder with an initial
 * state, a default handler and, for each state class, a map from event class to handler.
 */
package app.functions

import T0.c0_2
import app.models.AnalyticsEventHub
import analytics.JoinSuccess
import android.os.Bundle
import appstate.BundleFactory
import app.auth.events.AuthLandingViewModel
import app.auth.events.AuthLandingViewState
import auth.OnSignInResult
import app.dorrerel.StreakDorreRelViewModel
import app.dorrerel.StreakDorreRelViewState
import bundles.hasBundleKey
import bundles.skipBundle
import allchats.ChatTab
import co.landero.luzia.core.navigation.usersession.ImagineTool
import co.bellerex.luzia.foundation.design.system.components.bottombar.LandingDestinations
import descriptors.DescriptorBuilder
import app.featureflags.ExperimentVariant
import h.a_2
import app.home2.HomeViewState
import io.getstream.chat.android.client.clientstate.UserState.AnonymousUserSet
import io.getstream.chat.android.client.clientstate.UserState.NotSet
import io.getstream.chat.android.client.clientstate.UserState.UserSet
import java.io.IOException
import kotlin.jvm.internal.Ref
import kotlin.reflect.KClass
import app.landing.LandingScreenViewModel
import app.landing.LandingScreenViewState
import app.landing.OnTabSelected
import logging.LogLevel
import navigation.launchIntent
import notifications.NotificationPermissionObserver
import permissioncallbacks.PermissionCallback
import permissionstatus.PermissionStatus
import app.personalities.PersonalitiesViewState
import profile.ProfileUiState
import app.navigation.bottomsheet.NavigationActions
import app.work.model.FileManager
import services.StateMachineHost
import co.RouteStateHolder
import states.ActiveState
import states.BoundStateLambda
import states.CloseEvent
import states.ClosingState
import states.ErrorEvent
import states.FinalState
import states.InitialState
import states.LoadedEvent
import states.PauseEvent
import states.PausedState
import states.PendingState
import states.ReadyEvent
import states.ResumeEvent
import states.ResumedState
import states.RetryEvent
import states.RetryState
import states.StartEvent
import states.StateLambda
import states.StopEvent
import states.TimeoutEvent
import states.WaitingState
import storage.FaultTracker
import tabs.LandingTab
import transitions.TransitionLambda
import userhandlers.UserStateLambda
import userstate.BoundUserStateLambda
import userstate.SetAnonymousUserEvent
import userstate.SetUserEvent
import userstate.UnsetUserEvent
import userstate.UserUpdateEvent

/**
 * Any caseIndex other than 0 to 15, including negatives, falls into the final else branch, so it
 * behaves as the ObjectRef bundle check and needs a String param and a Ref.ObjectRef target.
 */
class SwitchLambda(val target: Any?, val caseIndex: Int) : Function1<Any?, Any?> {
    /**
     * The return type depends on the case: Unit for side-effect cases, a new state object for
     * cases 4, 6, 11 and 13, and a Boolean for case 15 and the else branch.
     */
    override operator fun invoke(param: Any?): Any? {
        when (caseIndex) {
            // param is ignored here, and the result is whatever the captured Function0 returns.
            0 -> return (target as Function0<*>).invoke()
            1 -> {
                // The cast still runs, so an argument that is not an IOException fails before the
                // flag is set.
                val cause = param as IOException
                (target as FaultTracker).hasErrors = true

                return Unit
            }
            2 -> {
                // host is the only captured object this configuration uses. Only the default
                // handler and the closing state's CloseEvent handler are bound to it; every other
                // handler is built from an index alone.
                val fsm = param as RouteStateHolder

                // The initial state is set before any table is filled, and InitialState also gets
                // its own handler map further down.
                fsm.initialState = InitialState
                val host = target as StateMachineHost
                fsm.defaultHandler = BoundStateLambda(host, 0)

                // Transition table: state -> (event -> handler)
                val activeHandlers = LinkedHashMap<KClass<*>, Function2<*, *, *>>()
                ArrayList<Any?>()
                activeHandlers[StartEvent::class] = TransitionLambda(5)
                activeHandlers[StopEvent::class] = TransitionLambda(17)
                activeHandlers[ResumeEvent::class] = TransitionLambda(29)
                activeHandlers[PauseEvent::class] = StateLambda(10)
                activeHandlers[ErrorEvent::class] = StateLambda(14)
                activeHandlers[RetryEvent::class] = StateLambda(15)
                activeHandlers[CloseEvent::class] = StateLambda(17)
                activeHandlers[TimeoutEvent::class] = StateLambda(18)
                // ActiveState is given handlers for eight events: Start, Stop, Resume, Pause,
                // Error, Retry, Close and Timeout.
                fsm.stateFunctions[ActiveState::class] = activeHandlers

                val resumedHandlers = LinkedHashMap<KClass<*>, Function2<*, *, *>>()
                ArrayList<Any?>()
                resumedHandlers[StartEvent::class] = StateLambda(19)
                resumedHandlers[StopEvent::class] = TransitionLambda(14)
                resumedHandlers[ResumeEvent::class] = TransitionLambda(25)
                resumedHandlers[PauseEvent::class] = StateLambda(5)
                resumedHandlers[ErrorEvent::class] = StateLambda(16)
                resumedHandlers[RetryEvent::class] = StateLambda(20)
                resumedHandlers[CloseEvent::class] = StateLambda(21)
                resumedHandlers[TimeoutEvent::class] = StateLambda(22)
                fsm.stateFunctions[ResumedState::class] = resumedHandlers

                // PendingState has no StartEvent entry, unlike ActiveState and ResumedState.
                val pendingHandlers = LinkedHashMap<KClass<*>, Function2<*, *, *>>()
                ArrayList<Any?>()
                pendingHandlers[StopEvent::class] = StateLambda(23)
                pendingHandlers[ResumeEvent::class] = StateLambda(24)
                pendingHandlers[PauseEvent::class] = TransitionLambda(4)
                pendingHandlers[ErrorEvent::class] = TransitionLambda(6)
                pendingHandlers[RetryEvent::class] = TransitionLambda(7)
                pendingHandlers[CloseEvent::class] = TransitionLambda(8)
                pendingHandlers[TimeoutEvent::class] = TransitionLambda(9)
                fsm.stateFunctions[PendingState::class] = pendingHandlers

                // LoadedEvent is mapped only for InitialState.
                val initialHandlers = LinkedHashMap<KClass<*>, Function2<*, *, *>>()
                ArrayList<Any?>()
                initialHandlers[CloseEvent::class] = TransitionLambda(10)
                initialHandlers[StartEvent::class] = TransitionLambda(11)
                initialHandlers[LoadedEvent::class] = TransitionLambda(12)
                fsm.stateFunctions[InitialState::class] = initialHandlers

                val waitingHandlers = LinkedHashMap<KClass<*>, Function2<*, *, *>>()
                ArrayList<Any?>()
                waitingHandlers[StartEvent::class] = TransitionLambda(13)
                waitingHandlers[StopEvent::class] = TransitionLambda(15)
                waitingHandlers[ErrorEvent::class] = TransitionLambda(16)
                waitingHandlers[RetryEvent::class] = TransitionLambda(18)
                waitingHandlers[CloseEvent::class] = TransitionLambda(19)
                waitingHandlers[TimeoutEvent::class] = TransitionLambda(20)
                // ReadyEvent is mapped only for WaitingState.
                waitingHandlers[ReadyEvent::class] = TransitionLambda(21)
                fsm.stateFunctions[WaitingState::class] = waitingHandlers

                // PausedState maps PauseEvent but has no ResumeEvent entry.
                val pausedHandlers = LinkedHashMap<KClass<*>, Function2<*, *, *>>()
                ArrayList<Any?>()
                pausedHandlers[StartEvent::class] = TransitionLambda(22)
                pausedHandlers[StopEvent::class] = TransitionLambda(23)
                pausedHandlers[PauseEvent::class] = TransitionLambda(24)
                pausedHandlers[ErrorEvent::class] = TransitionLambda(26)
                pausedHandlers[RetryEvent::class] = TransitionLambda(27)
                pausedHandlers[CloseEvent::class] = TransitionLambda(28)
                pausedHandlers[TimeoutEvent::class] = StateLambda(0)
                fsm.stateFunctions[PausedState::class] = pausedHandlers

                val closingHandlers = LinkedHashMap<KClass<*>, Function2<*, *, *>>()
                ArrayList<Any?>()
                // The closing state handles only Close and Start, and Close is the one state-table
                // handler bound to host.
                closingHandlers[CloseEvent::class] = BoundStateLambda(host, 1)
                closingHandlers[StartEvent::class] = StateLambda(1)
                fsm.stateFunctions[ClosingState::class] = closingHandlers

                val retryHandlers = LinkedHashMap<KClass<*>, Function2<*, *, *>>()
                ArrayList<Any?>()
                retryHandlers[StartEvent::class] = StateLambda(2)
                retryHandlers[StopEvent::class] = StateLambda(3)
                retryHandlers[PauseEvent::class] = StateLambda(4)
                retryHandlers[ResumeEvent::class] = StateLambda(6)
                retryHandlers[ErrorEvent::class] = StateLambda(7)
                retryHandlers[RetryEvent::class] = StateLambda(8)
                retryHandlers[CloseEvent::class] = StateLambda(9)
                retryHandlers[TimeoutEvent::class] = StateLambda(11)
                fsm.stateFunctions[RetryState::class] = retryHandlers

                // FinalState accepts only Start and Close events.
                val finalHandlers = LinkedHashMap<KClass<*>, Function2<*, *, *>>()
                ArrayList<Any?>()
                finalHandlers[StartEvent::class] = StateLambda(12)
                finalHandlers[CloseEvent::class] = StateLambda(13)
                fsm.stateFunctions[FinalState::class] = finalHandlers

                return Unit
            }
            3 -> {
                val event = param as JoinSuccess
                (target as AnalyticsEventHub).events.post(event)
                return Unit
            }
            4 -> {
                // Resets the streak screen to a non-full user. For example, a state with 5
                // streaks, 40 points and 2 new rewards becomes 0 streaks, 0 points, no new
                // rewards, and challenges built for 0. Only rewards are carried over from the old
                // state.
                val originalState = param as StreakDorreRelViewState
                val newState = StreakDorreRelViewState(
                    isFullUser = false,
                    streaks = 0,
                    points = 0,
                    challenges =
                        (target as StreakDorreRelViewModel).buildChallenges(
                            0,
                        ),
                    newRewards = emptyList(),
                    rewards = originalState.rewards,
                )
                return newState
            }
            5 -> {
                // The CHATS landing tab is always selected first, whatever destination is passed.
                // The matching chat tab is then recorded.
                val landingDestination = param as LandingDestinations
                (target as LandingScreenViewModel).onAction(
                    OnTabSelected(
                        LandingTab.CHATS,
                    ),
                )
                // Takes the first ChatTab in declaration order whose destination equals the
                // argument. If none matches, null is stored in BundleFactory.selectedChatTab,
                // which clears any earlier choice.
                ChatTab.entries
                    .firstOrNull { tab -> tab.destination == landingDestination }
                    .also { chatTab ->
                        BundleFactory.selectedChatTab = chatTab
                    }
                return Unit
            }
            6 -> {
                // Here target is the destination and param is the state. The tab list is always
                // reset to HOME, CHATS and TOOLS, and only the selection is derived.
                val originalState = param as LandingScreenViewState
                val newState =
                    originalState.copy(
                        tabs =
                            listOf(
                                LandingTab.HOME,
                                LandingTab.CHATS,
                                LandingTab.TOOLS,
                            ),
                        selectedTab =
                            when (target as LandingDestinations) {
                                // HOME maps to HOME and TOOLS maps to TOOLS. Every other
                                // destination, CHATS included, selects the CHATS tab.
                                LandingDestinations.HOME -> LandingTab.HOME
                                LandingDestinations.TOOLS -> LandingTab.TOOLS
                                else -> LandingTab.CHATS
                            },
                    )
                return newState
            }
            7 -> {
                // The string is wrapped in ImagineTool and handed to the navigation actions to
                // launch.
                val stringToAppend = param as String
                (target as NavigationActions).launchIntent(ImagineTool(stringToAppend))
                return Unit
            }
            8 -> {
                val builder = param as DescriptorBuilder

                // Copies the profile state's annotations onto the descriptor builder and returns
                // Unit.
                builder.annotations = (target as ProfileUiState).annotations

                return Unit
            }
            9 -> {
                // Sets up the user-state machine. owner is bound only into the default handler and
                // the NotSet UserUpdateEvent handler; the other handlers are created from an index
                // alone.
                val fsm = param as RouteStateHolder
                val owner = target as FileManager

                fsm.defaultHandler = BoundUserStateLambda(0, owner)
                // Starts in NotSet, the only state that accepts SetUserEvent and
                // SetAnonymousUserEvent.
                fsm.initialState = NotSet

                // Transition table: user state -> (event -> handler)
                val notSetHandlers = LinkedHashMap<KClass<*>, Function2<*, *, *>>()
                ArrayList<Any?>()
                notSetHandlers[SetUserEvent::class] = UserStateLambda(1)
                notSetHandlers[SetAnonymousUserEvent::class] = UserStateLambda(2)
                notSetHandlers[UserUpdateEvent::class] = BoundUserStateLambda(1, owner)
                fsm.stateFunctions[NotSet::class] = notSetHandlers

                val userSetHandlers = LinkedHashMap<KClass<*>, Function2<*, *, *>>()
                ArrayList<Any?>()
                // UserSet and AnonymousUserSet each map only UnsetUserEvent and UserUpdateEvent.
                userSetHandlers[UnsetUserEvent::class] = UserStateLambda(3)
                userSetHandlers[UserUpdateEvent::class] = UserStateLambda(4)
                fsm.stateFunctions[UserSet::class] = userSetHandlers

                val anonymousHandlers = LinkedHashMap<KClass<*>, Function2<*, *, *>>()
                ArrayList<Any?>()
                anonymousHandlers[UnsetUserEvent::class] = UserStateLambda(5)
                anonymousHandlers[UserUpdateEvent::class] = UserStateLambda(6)
                fsm.stateFunctions[AnonymousUserSet::class] = anonymousHandlers

                return Unit
            }
            10 -> {
                // Any positive count gives true. For example, 3 stores true, while 0 or -1 store
                // false.
                val hasMoreAppearance = param as Int > 0
                (target as c0_2<Boolean>).value = hasMoreAppearance
                return Unit
            }
            11 -> {
                // Keeps every other home field and swaps in the captured personalities state.
                val currentState = param as HomeViewState
                val stateWithNewIds =
                    currentState.copy(
                        personalitiesViewState = target as PersonalitiesViewState,
                    )
                return stateWithNewIds
            }
            12 -> {
                // Only field b of the activity result is forwarded, wrapped in OnSignInResult.
                val activityResult = param as a_2
                (target as AuthLandingViewModel).onAction(OnSignInResult(activityResult.b))
                return Unit
            }
            13 -> {
                // Clears the Google loading flag and sets the welcome animation treatment to the
                // captured variant. All other fields are copied.
                val currentState = param as AuthLandingViewState
                val newState =
                    currentState.copy(
                        isGoogleLoading = false,
                        welcomeAnimTreatment = target as ExperimentVariant,
                    )
                return newState
            }
            14 -> {
                val permissionStatus = param as PermissionStatus
                val selfScopeProvider = target as NotificationPermissionObserver

                // The log message is built only after the validator accepts INFO for the logger's
                // tag, so nothing is formatted when that level is filtered out.
                val logger = selfScopeProvider.logger()
                val level = LogLevel.INFO
                val tag = logger.tag
                if (logger.validator.isLoggable(level, tag)) {
                    logger.delegate.log(level, tag, "[onPermissionStatus] status: $permissionStatus", null)
                }

                val callback = selfScopeProvider.helper
                // The observer's helper exposes sourceDecoders, and it must be a
                // PermissionCallback or this cast throws.
                val handler = callback.sourceDecoders as PermissionCallback

                // Dispatch by the status' declaration order
                when (permissionStatus.ordinal) {
                    0 -> handler.onPermissionRequested()
                    1 -> handler.onPermissionGranted()
                    2 -> handler.onPermissionDenied()
                    3 -> handler.onPermissionRationale()
                    else -> throw NoWhenBranchMatchedException()
                }

                return Unit
            }
            15 -> {
                // Returns true when the key is absent from the captured Bundle. skipBundle is
                // called on it before the lookup.
                val key = param as String
                val bundle = target as Bundle
                bundle.skipBundle()
                return !bundle.hasBundleKey(key)
            }
            else -> {
                val key = param as String
                // Reads the bundle through a mutable reference, so the current element is used at
                // call time.
                val element = (target as Ref.ObjectRef<*>).element
                // An empty reference counts as the key being absent and gives true.
                return if (element != null) {
                    val bundle = element as Bundle
                    bundle.skipBundle()
                    !bundle.hasBundleKey(key)
                } else {
                    true
                }
            }
        }
    }
}
