/*
 * Packs many small single-argument callbacks into one Function1: each instance captures a target
 * and an integer kind, and invoke switches on the kind to cast the target and the argument and run
 * one action. Some kinds return a changed copy of the view state passed in, others act on the
 * target and return Unit, and a few return a value taken from the target. Kinds 3 and 7 build
 * ActionFunctionRef click handlers bound to their own target, so running one callback can install
 * another. Any kind outside 0 to 28 falls to the else branch, which calls the target as a Callback
 * and ignores the argument.
 */
package app.dispatch3

import actions.ClickEvent
import actions.ClickHandler
import chat.message.MessageViewActions
import allchats.AllChatsViewModel
import allchats.AllChatsViewState
import allchats.ChatTab
import allchats.TabModel
import analytics.AnalyticsParam
import analytics.AnalyticsRouter
import analytics.ChatActionType
import androidx.lifecycle.e0_2
import callbacks.Callback
import app.camera3.CameraResultViewState
import app.camera3.OnCameraResult
import app.chat4.ChatDetailViewState
import app.chat4.OnInputChanged
import app.chat4.ScreenEvent
import com.braze.BrazeUser
import com.braze.enums.Gender
import com.braze.ui.UserJavascriptInterfaceBase
import com.braze.ui.actions.brazeactions.steps.RemoveFromCustomAttributeArrayStep
import com.braze.ui.actions.brazeactions.steps.StepData
import coroutines.Completer
import coroutines.CoroutineBuilders
import coroutines.MainDispatcher
import coroutines.Registration
import descriptors.DescriptorBuilder
import engine.EngineLogging
import network.errors.NetworkError
import network.errors.UnspecifiedError
import graphics.LayerScope
import app.imagine.PostcardRepository
import io.ktor.utils.io.m
import kotlin.collections.C
import network.ResponseStream
import app.onboarding3.AvatarSheetAction
import pending.PendingResult
import personalities.ChatFilter
import preview.SurfaceReleaser
import profile.ProfileButtonState
import profile.ProfileController
import refs.MethodRef
import results.HttpError
import results.NetworkFailure
import results.NetworkResult
import retry.NoRetry
import retry.RetryAfter
import app.rewards.ui.RewardTapEvent
import app.rewards.ui.TapOnLockedEvent
import rewards.RewardTapTask
import rewards.RewardsViewModel
import rewards.RewardsViewState
import onboarding.school.ProfileSchoolViewModel
import onboarding.school.ProfileSchoolViewState
import serialization.GeneratedDescriptor
import serialization.TripleValueSerializer
import switches.ToggleOptionsB
import toggles.ToggleOptions
import tracking.ChatAnalytics
import app.ui.ActionFunctionRef
import userinfo.ScreenUpdate
import userinfo.UserInfoSaver
import util.ComposerMemo
import app.chatlist.ChatViewState

/** Runs one of several single-argument callbacks, chosen by [kind], against the captured [target]. */
class ActionFunction(
    val target: Any?,
    val kind: Int,
) : Function1<Any?, Any?> {
    /**
     * No cast is checked against the kind: a target or argument of the wrong type throws
     * ClassCastException, so whoever creates an instance must pair each kind with matching types.
     * Kinds that need no input, such as 0, 6 and 9, never read p1.
     */
    override fun invoke(p1: Any?): Any? = when (kind) {
        0  -> { (target as StreamState).hasIoError = true; Unit }
        // For an index p1 of 2, this yields the element name at 2, then a colon and a space, then
        // the serial name of that element's descriptor.
        1  -> (target as GeneratedDescriptor).let { d -> d.elementNames[p1 as Int] + ": " + d.getElementDescriptor(p1).serialName() }
        // The three components are added in the fixed order first, second, third, so element
        // indexes 0, 1 and 2 match the triple's positions.
        2  -> (target as TripleValueSerializer<*, *, *>).let { s -> DescriptorBuilder.addElement(p1 as DescriptorBuilder, "first", s.firstSerializer.getDescriptor()); DescriptorBuilder.addElement(p1 as DescriptorBuilder, "second", s.secondSerializer.getDescriptor()); DescriptorBuilder.addElement(p1 as DescriptorBuilder, "third", s.thirdSerializer.getDescriptor()); Unit }
        // Returns a new state whose button is disabled and not loading, with its click bound back
        // to the view model through an ActionFunctionRef with code 14. The state passed in is not
        // changed.
        3  -> (p1 as ProfileSchoolViewState).let { p -> p.copy(buttonState = p.buttonState.copy(isEnabled = false, isLoading = false, onClick = ActionFunctionRef((target as ProfileSchoolViewModel), 14))) }
        // Launches a RewardTapTask for the tapped event and returns at once, without waiting for
        // the task to finish.
        4  -> (target as RewardsViewModel).let { vm -> CoroutineBuilders.launch(e0_2.h(vm), null, null, RewardTapTask((p1 as RewardTapEvent), vm, null), 3); Unit }
        // The target must be a TapOnLockedEvent, or the second cast throws. Its level goes into
        // the returned copy of the state.
        5  -> RewardsViewState.copy(p1 as RewardsViewState, null, ((target as RewardTapEvent) as TapOnLockedEvent).level, false, null, 13)
        // A null stream is skipped by the safe call, so this kind then does nothing.
        6  -> { (target as ResponseStream?)?.close(); Unit }
        7  -> (p1 as ProfileButtonState).let { btn -> btn.copy(buttonState = btn.buttonState.copy(isEnabled = false, isLoading = false, onClick = ActionFunctionRef((target as ProfileController), 15))) }
        // A null cause means the engine job ended normally, so the dispatcher is completed. Any
        // other cause cancels it with a cancellation exception that keeps the cause. Both paths
        // log at trace level first.
        8  -> (p1 as Throwable?).let { cause -> EngineLogging.logger.let { log -> if (cause != null) { log.trace("Cancelling request because engine Job failed with error: $cause"); (target as MainDispatcher).cancel(CoroutineBuilders.cancellationException("Engine failed", cause)) } else { log.trace("Cancelling request because engine Job completed"); (target as MainDispatcher).complete() }; Unit } }
        9  -> { (target as Registration).dispose(); Unit }
        10 -> { (target as Completer).completeWith(null); Unit }
        11 -> (p1 as CameraResultViewState).let { vs -> vs.copy(result = (target as OnCameraResult).result) }
        // Unlike kinds 3 and 7, this leaves the button enabled and binds its click to saveUserInfo
        // on the saver through a method reference.
        12 -> (p1 as ScreenUpdate).let { u -> ScreenUpdate.copy(u, u.buttonState.copy(isEnabled = true, isLoading = false, onClick = MethodRef(0, (target as UserInfoSaver), UserInfoSaver::class.java, "saveUserInfo", "saveUserInfo()Lkotlinx/coroutines/Job;", 8, 5)), 3) }
        // The argument is only cast. The pending result's current value is what gets returned.
        13 -> { (p1 as Void?).let { t -> (target as PendingResult).value } }
        // A connection failure retries with notConnected, and HTTP 429 gets NoRetry. Any other
        // HTTP code, any other result or null retries with the unspecified error; for example,
        // code 500 yields RetryAfter(unspecified).
        14 -> (p1 as NetworkResult?).let { result -> PostcardRepository.wrap(when (result) { is NetworkFailure -> RetryAfter(NetworkError.notConnected); is HttpError -> if (result.code == 429) NoRetry else RetryAfter(UnspecifiedError.unspecified); else -> RetryAfter(UnspecifiedError.unspecified) }) }
        15 -> { UserJavascriptInterfaceBase.C((target as Gender), p1 as BrazeUser) }
        16 -> { RemoveFromCustomAttributeArrayStep.a(target as StepData, p1 as BrazeUser) }
        // Alpha is 0 when no sheet action is set and 1 otherwise, which hides the layer without
        // removing it.
        17 -> { (p1 as LayerScope).let { layer -> layer.setAlpha(if ((target as AvatarSheetAction?) == null) 0.0f else 1.0f); Unit } }
        18 -> { (target as SurfaceReleaser).release(); Unit }
        19 -> { (target as ClickHandler).also { handler -> handler.callbacks.onClick.invoke(p1 as ClickEvent) }; Unit }
        20 -> { (target as MessageViewActions).also { actions -> actions.onLinkClicked.invoke(p1 as String) }; Unit }
        // Replaces the whole tab list with a single tab whose title is read from resources through
        // the view model's string provider.
        21 -> { (p1 as AllChatsViewState).let { vs -> vs.copy(tabs = C.c(TabModel(ChatTab.LUZIA_CHATS, (target as AllChatsViewModel).stringProvider.context.getString(2132017634)))) } }
        // Only the selected tab changes; the tab list is left as it is.
        22 -> { (p1 as AllChatsViewState).let { curr -> curr.copy(selectedTab = target as ChatTab) } }
        23 -> (p1 as ChatViewState).let { s -> s.copy(personalitiesViewState = s.personalitiesViewState.copy(addLannoTorPosition = target as ChatFilter)) }
        // true returns onValue and false returns offValue. Kind 25 does the same for
        // ToggleOptionsB.
        24 -> { if (p1 as Boolean) { (target as ToggleOptions).onValue } else { (target as ToggleOptions).offValue } }
        25 -> { if (p1 as Boolean) { (target as ToggleOptionsB).onValue } else { (target as ToggleOptionsB).offValue } }
        // The target must be an OnInputChanged event, and its text becomes the draft.
        26 -> (p1 as ChatDetailViewState).let { vs -> vs.copy(draft = ((target as ScreenEvent) as OnInputChanged).text) }
        // Logs a copy action tagged with the image_creation tool. The copied string itself is not
        // sent.
        27 -> { (p1 as String).also { ChatAnalytics.logChatAction(target as AnalyticsRouter, ChatActionType.CopyMessage, ComposerMemo.singletonMap(AnalyticsParam.Tool, "image_creation"), 4) }; Unit }
        // A null argument does nothing. Otherwise the cause is passed to b only when k() returns
        // false.
        28 -> { (p1 as Throwable?)?.let { cause -> (target as m).also { if (!it.k()) { it.b(cause) } } }; Unit }
        else -> { (target as Callback).invoke(); Unit }
    }
}
