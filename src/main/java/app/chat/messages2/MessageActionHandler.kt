/*
 * Handles one callback argument in one of two ways, chosen by which constructor built the
 * instance. Kind 0 takes a Message, puts the mediator's controller into thread mode for it and
 * opens its thread in the view model. Kind 1 takes a nullable ParcelableItemEntry and either runs
 * a message action on a copy of the matching message or adds a reaction.
 */
package app.chat.messages2

import app.chat.entry.ItemKind
import app.chat.entry.ParcelableItemEntry
import app.chat.state.MessageAction
import app.chat.state.ThreadMode
import chat.messageactions.MessageFilter
import chat.messageactions.MessageList
import io.getstream.chat.android.models.Message
import kotlin.Unit

class MessageActionHandler private constructor(
    private val kind: Int,
) : (Any?) -> Unit {
    private lateinit var mediator: MessageFilter
    private lateinit var viewModel: MessageList

    /**
     * Both public constructors take the same two objects; only the parameter order differs, and
     * that order alone picks kind 0 or kind 1.
     */
    constructor(mediator: MessageFilter, viewModel: MessageList) : this(kind = 0) {
        this.mediator = mediator
        this.viewModel = viewModel
    }

    constructor(viewModel: MessageList, mediator: MessageFilter) : this(kind = 1) {
        this.viewModel = viewModel
        this.mediator = mediator
    }

    override fun invoke(p: Any?): Unit {
        when (kind) {
            0 -> {
                val message = p as Message
                // Switch the composer into thread mode, then open the thread.
                val threadMode = ThreadMode(message, null)
                val controller = mediator.controller
                controller.messageMode.value = threadMode
                viewModel.openThread(message)
            }
            else -> {
                val entry = p as ParcelableItemEntry?
                if (entry != null) {
                    when (entry.kind) {
                        // A null entry or a null kind does nothing.
                        null -> {}
                        ItemKind.Message -> {
                            val currentMessage: Message? = viewModel.messages.findMessage(entry.messageId)
                            // An id with no loaded message is ignored; a found message is copied
                            // before it is wrapped in MessageAction.
                            if (currentMessage != null) {
                                val messageAction = MessageAction(currentMessage.copy())
                                mediator.controller.performMessageAction(messageAction)
                            }
                        }
                        ItemKind.Reaction -> {
                            viewModel.reactToMessage(entry.messageId, entry.reactionType)
                        }
                    }
                }
            }
        }
        return Unit
    }
}
