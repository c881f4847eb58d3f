/*
 * Runs one of many small callbacks chosen by the `variant` integer given at construction, all
 * through a single `invoke`. Most branches only cast the argument and return `Unit`. Others do
 * real work: rebuilding a `ChatViewState` from a saved map, clearing one field through `copy`,
 * scaling an `Int`, marking a semantics traversal group or clearing an image placeholder. The cast
 * in each branch throws `ClassCastException` when the argument does not match what that variant
 * expects, so callers must pair each variant with the right argument type.
 */
package chat.list.ui

import app.analytics.KoahConfig
import app.chat.input.InputCommand
import app.chat.input.InputEvent
import app.events.ScreenEvent
import app.gestures.DragEvent
import app.home.UserSessionViewState
import app.ids.IdWrapper
import app.image.ErrorMessages
import app.image.request.ImageRequestBuilder
import app.ui7.ChatRepository
import app.media.MediaEvent
import app.messages.MessageEvent
import app.screen.KeyboardActionsScope
import app.semantics.SemanticsProperties
import app.semantics.SemanticsReceiver
import app.text.AnnotatedTextBuilder
import app.ui.screens.WizardStep
import app.wizard2.ProfileIntentsViewState
import chat.items.ChannelItemAction
import chat.text.MessageTextBuilder
import chat.text.ReplyMessageTextBuilder
import com.braze.triggers.managers.a_2
import io.getstream.chat.android.models.Message
import io.getstream.chat.android.models.User
import java.io.File

/**
 * The variant is fixed for the instance's lifetime, and any value outside 0..28 falls to the
 * `else` branch, which expects an `AnnotatedTextBuilder`.
 */
class ChatCallbacks(val variant: Int) : Function1<Any?, Any?> {

    /**
     * The text builder, message and user are not stored, so this instance behaves exactly like
     * `ChatCallbacks(25)`.
     */
    constructor(textBuilder: MessageTextBuilder, message: Message, user: User) : this(25)

    /**
     * The arguments are dropped here as well, and only variant 26 is kept.
     */
    constructor(textBuilder: ReplyMessageTextBuilder, message: Message, replyMessage: Message, user: User) : this(26)

    /**
     * Each branch casts `o` before doing anything, so a wrong argument type fails before any side
     * effect happens.
     */
    override fun invoke(o: Any?): Any? {
        return when (variant) {
            0 -> {
                o as ChannelItemAction
                Unit
            }
            1 -> {
                o as User
                Unit
            }
            2 -> {
                o as Message
                Unit
            }
            3 -> {
                // A missing or non-Int entry falls back to 0, and a missing handler falls back to
                // `ChatViewState.defaultOffsetHandler`. For example, a map holding only
                // `firstVisibleItemIndex` = 5 restores index 5 with scroll offset 0.
                val map = o as Map<*, *>
                // Restores the list state from its saved values
                ChatViewState(
                    ChatRepository(
                        (map["firstVisibleItemIndex"] as? Int) ?: 0,
                        (map["firstVisibleItemScrollOffset"] as? Int) ?: 0
                    ),
                    (map["messageOffsetHandler"] as? MessageOffsetHandler) ?: ChatViewState.defaultOffsetHandler
                )
            }
            4 -> {
                val config = o as KoahConfig
                // The passed config is changed in place, and the branch returns `Unit` rather than
                // the config.
                config.apiKey = "YOUR_KOAH_API_KEY"
                Unit
            }
            5 -> {
                o as MediaEvent
                Unit
            }
            6 -> {
                o as Message
                Unit
            }
            7 -> {
                o as Message
                Unit
            }
            8 -> o as IdWrapper
            // Returns the copied state with `pendingAction` set to null instead of changing the
            // argument.
            9 -> (o as UserSessionViewState).copy(pendingAction = null)
            // Integer division truncates toward zero, so 20 gives 2 and -9 gives -1.
            10 -> (o as Int) / 8
            11 -> (o as WizardStep).copy(error = null)
            12 -> (o as ProfileIntentsViewState).copy(dialog = null)
            13 -> {
                o as String
                Unit
            }
            14 -> {
                SemanticsProperties.setTraversalGroup(o as SemanticsReceiver, true)
                Unit
            }
            15 -> {
                o as DragEvent
                Unit
            }
            16 -> a_2.a(o as File)
            17 -> {
                o as Int
                Unit
            }
            // For example, 7 gives 14, and inputs above `Int.MAX_VALUE / 2` wrap to negative
            // values.
            18 -> (o as Int) * 2
            19 -> o as Int
            20 -> {
                o as String
                ErrorMessages.defaultCode
                Unit
            }
            21 -> {
                o as ScreenEvent
                ErrorMessages.defaultCode
                Unit
            }
            22 -> {
                o as InputEvent
                ErrorMessages.defaultCode
                Unit
            }
            23 -> {
                o as InputCommand
                ErrorMessages.defaultCode
                Unit
            }
            24 -> {
                o as KeyboardActionsScope
                Unit
            }
            25 -> {
                o as AnnotatedTextBuilder
                Unit
            }
            26 -> {
                o as AnnotatedTextBuilder
                Unit
            }
            27 -> {
                o as MessageEvent
                Unit
            }
            28 -> {
                (o as ImageRequestBuilder).placeholder = null
                Unit
            }
            else -> {
                o as AnnotatedTextBuilder
                Unit
            }
        }
    }
}
