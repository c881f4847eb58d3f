/*
 * Packs many unrelated one-argument callbacks into one class. Each instance holds one captured
 * value and an integer kind, and every call to invoke picks a branch by that kind. The branch
 * casts the captured value and the input to the types it needs, then either returns a derived
 * value, such as a Boolean or a copied view state, or performs a side effect and returns Unit.
 * Instances share no state beyond their constructor arguments, so the creator must pair each kind
 * with matching captured and input types, or the casts throw ClassCastException. Any kind outside
 * 0 to 28 takes the final branch.
 */
package app.chat.format

import Q0.a3_2

import android.os.Bundle

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.media3.exoplayer.ExoPlayer

import app.theme.ThemeViewState
import chat.messageactions.AttachmentPickerViewModel
import app.profile.avatar.EventAction
import app.profile.avatar.ProfileAvatarViewModel
import app.profile.avatar.ProfileAvatarViewState
import b1.e_2
import gamification.BadgeCarouselCardUiModel
import gamification.ComposeLambda
import gamification.NullResultFunction
import callbacks.ValueCallback
import chat.ChatScreenModel
import app.chat.OnPhotoSelected
import chatinput.CancelAction
import chatinput.ChatInputAction
import chatinput.InputResult
import chatinput.MessageResult
import chatinput.PickPhotoAction
import chatinput.RecordingResult
import chatinput.TakePhotoAction

import co.landero.luzia.foundation.networking.session.UserSession

import com.braze.managers.BrazeGeofenceManager
import com.braze.models.IBrazeLocation
import com.canhub.cropper.CropImageActivity
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView

import composer.InputActionHandler
import conversation.ConversationViewState
import conversation.OverlayState
import effects.DisposeCallback
import app.image.ErrorMessages
import events.ChatEvent

import chat.ui.y_2

import imagegen.ImageGenerationViewState
import imagegen.TextInput
import imagegen.ToolInput

import kotlin.NoWhenBranchMatchedException
import kotlin.jvm.internal.Ref

import app.ui.actions.MultiActionLambda
import listeners.EventListener

import m0.B0_2

import app.chat4.SendAudioRecording
import app.chat4.SendTextMessage
import app.onboarding.ProfileBackgroundViewState
import app.onboarding.ProfileCallbackAdapter
import app.onboarding.ProfileViewModel
import panel.FirstValueSelected
import panel.PanelViewModel
import panel.SecondValueSelected
import app.prompt.CtaPrompt
import settings.SettingsViewState
import signals.EventSignal
import app.theme3.DarkTheme
import app.theme3.LightTheme
import app.theme3.SystemTheme
import app.theme3.ThemeMode
import app.ui3.DynamicToolResultState

import app.ui7.g_2

/**
 * One-argument callback over a captured value; [kind] selects what is done with the input.
 */
class DispatchFunction(
    val captured: Any?,
    val kind: Int,
) : (Any?) -> Any? {
    /**
     * The kind is fixed per instance, so one instance always runs the same branch, and the
     * declared return is Any? because result types differ between branches.
     */
    override fun invoke(input: Any?): Any? = when (kind) {
        // Negates the Boolean result, so this kind returns true exactly when y_2.F returns false.
        0 -> !y_2.F(captured as Bundle, input as String)
        1 -> {
            // Only ordinals 0 and 1 are mapped; any other ordinal throws
            // NoWhenBranchMatchedException rather than being ignored.
            when ((input as a3_2).ordinal) {
                0 -> (captured as PanelViewModel).onAction(FirstValueSelected)
                1 -> (captured as PanelViewModel).onAction(SecondValueSelected)
                else -> throw NoWhenBranchMatchedException()
            }
            Unit
        }
        2 -> BrazeGeofenceManager.h(captured as BrazeGeofenceManager, input as IBrazeLocation)
        3 -> com.braze.managers.k_2.a(captured as com.braze.managers.k_2, input as IBrazeLocation)
        // Returns true when the input is an instance of the captured class or a subclass;
        // isInstance gives false for a null input.
        4 -> (captured as Class<*>).isInstance(input)
        5 -> {
            (captured as ValueCallback).invoke(input)
            // Hands the input back unchanged after the callback sees it, so this kind can sit in a
            // chain without altering the value.
            input
        }
        // A null session yields a null userType, which is unequal to FULL_USER, so isFullUser
        // becomes false.
        6 -> (input as SettingsViewState).copy(
            isFullUser = (captured as UserSession?)?.userType == UserType.FULL_USER,
        )
        // At most one option is marked: for example, priority 1 gives System false, Light true and
        // Dark false, and a priority other than 0, 1 or 2 leaves all three false.
        7 -> (input as ThemeViewState).copy(
            options = listOf(
                SystemTheme((captured as ThemeMode).priority == 0),
                LightTheme(1 == captured.priority),
                DarkTheme(2 == captured.priority),
            ),
        )
        8 -> {
            // The same badges list supplies the size argument and is captured by both lambda
            // objects, so all three read one list.
            val badges = (captured as BadgeCarouselCardUiModel).badges
            (input as g_2).n(
                badges.size,
                null,
                MultiActionLambda(4, NullResultFunction, badges),
                e_2(ComposeLambda(badges, 0), true, -632812321),
            )
            Unit
        }
        9 -> {
            (captured as (String, String) -> Any?).invoke(input as String, "tools")
            Unit
        }
        // Passes 1.0f whenever an overlay state is present and 0.0f when it is null.
        10 -> (input as m1.F_2).a(if (captured as OverlayState? != null) 1.0f else 0.0f)
        11 -> (input as ConversationViewState).copy(prompt = captured as CtaPrompt)
        12 -> {
            (captured as CropImageActivity)
                .j()
            Unit
        }
        13 -> {
            // A RecordingResult sends its file as audio, a MessageResult sends its image URI and
            // text together, and any other subtype throws NoWhenBranchMatchedException.
            val result = input as InputResult
            (captured as InputActionHandler).let { documents ->
                if (result is RecordingResult) {
                    documents.actionSink(SendAudioRecording(result.file))
                } else {
                    if (result !is MessageResult) {
                        throw NoWhenBranchMatchedException()
                    }
                    documents.actionSink(SendTextMessage(result.imageUri, result.text))
                }
            }
            Unit
        }
        14 -> {
            (captured as AttachmentPickerViewModel).itemsState.value = input as List<*>
            Unit
        }
        15 -> {
            (captured as Ref.LongRef).element = (input as C1.C).L(0L)
            Unit
        }
        // Empty text turns both dispatch and preview loading off, while any non-empty text turns
        // both on and stores that text.
        16 -> (captured as TextInput).let { action ->
            (input as ImageGenerationViewState).copy(
                isDispatchEnabled = action.text.isNotEmpty(),
                generatedAiText = action.text,
                isImagePreviewLoading = action.text.isNotEmpty(),
            )
        }
        17 -> {
            // The call happens only for a true input with a non-null captured object; otherwise
            // nothing is done.
            if (input as Boolean) {
                (captured as f.k_2<Unit>?)?.a(Unit)
            }
            Unit
        }
        // Only the button state changes: it is disabled, not loading, and its click goes to the
        // avatar view model, while every other field keeps its value through copy.
        18 -> (input as ProfileAvatarViewState).run {
            copy(
                buttonState = buttonState.copy(
                    isEnabled = false,
                    isLoading = false,
                    onClick = EventAction(captured as ProfileAvatarViewModel, 2),
                ),
            )
        }
        19 -> (input as ProfileBackgroundViewState).run {
            copy(
                buttonState = buttonState.copy(
                    isEnabled = false,
                    isLoading = false,
                    onClick = ProfileCallbackAdapter(0, captured as ProfileViewModel, ProfileViewModel::class.java, "saveBackground", "saveBackground()Lkotlinx/coroutines/Job;", 8, 0),
                ),
            )
        }
        20 -> (input as DynamicToolResultState).run {
            // Rebuilds the state with the tool from the captured input while keeping the current
            // text and loading flag.
            DynamicToolResultState((captured as ToolInput).tool, text, isLoading)
        }
        // Ignores the input and returns a new DisposeCallback for the captured player on each
        // call.
        21 -> DisposeCallback(captured as ExoPlayer, 4)
        22 -> {
            D3.l.t((input as EventListener).channel, captured as ChatEvent)
            Unit
        }
        23 -> {
            // Makes the same call as kind 22, except the event is taken from the captured signal.
            D3.l.t((input as EventListener).channel, (captured as EventSignal).event)
            Unit
        }
        24 -> {
            val view = input as NativeAdView
            val ad = captured as NativeAd?
            if (ad != null) {
                view.setNativeAd(ad)
            }
            Unit
        }
        25 -> {
            (input as ComposeView).setContent(captured as @Composable () -> Unit)
            Unit
        }
        // Going through Number accepts any numeric type held in j before it is converted to Float.
        26 -> (input as m1.F_2).a(((captured as B0_2).j.value as Number).toFloat())
        27 -> (input as ChatInputAction).let { chatInputAction ->
            (captured as ChatScreenModel).let { harness ->
                if (chatInputAction == PickPhotoAction) {
                    harness.onAction2(OnPhotoSelected(false))
                } else if (chatInputAction == TakePhotoAction) {
                    harness.onAction2(OnPhotoSelected(true))
                } else {
                    if (chatInputAction != CancelAction) {
                        throw NoWhenBranchMatchedException()
                    }
                    ErrorMessages.code
                }
            }
            Unit
        }
        28 -> {
            val event = input as ChatEvent
            (captured as Array<Class<*>>).any { it.isInstance(event) }
        }
        else -> {
            (captured as M.o_2).j(input)
            Unit
        }
    }
}
