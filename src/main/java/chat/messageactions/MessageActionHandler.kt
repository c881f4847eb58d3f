/*
 * Carries out one chosen message action against the message list's shared action state. handle
 * first dismisses the overlay, then reads the chat manager and channel cid from that state, and
 * then branches on the action's runtime type. Most branches enqueue an asynchronous chatManager
 * call, and its callback receives the state and an integer code, so results arrive after handle
 * returns. The dismiss and clear actions only update state, the clipboard copy runs inline, and
 * any other action type does nothing.
 */
package chat.messageactions

import android.content.ClipData
import channels.CidParser
import message.MessageActionCallback
import message.ReactionCallback
import threads.BlockUserAction
import threads.ChannelMode
import threads.ClearAction
import threads.CopyMessageAction
import threads.CopyToClipboardAction
import threads.DismissAction
import threads.MessageAction
import threads.MuteUserAction
import threads.OpenThreadAction
import threads.PinMessageAction
import threads.ReactionAction
import threads.ReplyMessageAction
import threads.ThreadMode

/**
 * Each instance pairs one action with the list whose messageActionsState it changes.
 */
public class MessageActionHandler(
    private val viewModel: MessageList,
    private val action: MessageAction,
) {
    /**
     * Returns once a request is enqueued, not when the server replies; nothing in it suspends
     * directly.
     */
    public suspend fun handle() {
        val messageActionsState = viewModel.messageActionsState
        // Runs before the branch, so the overlay closes even for types that fall to the else
        // branch.
        messageActionsState.dismissOverlay()
        val chatManager = messageActionsState.chatManager
        val cid = messageActionsState.cid
        when (action) {
            is CopyMessageAction -> {
                val message = action.message
                // The type and id come from the message's own cid here, not from the state's cid.
                val (type, id) = CidParser.parse(message.cid)
                // Sends the message through chatManager; the callback gets code 7.
                chatManager.sendMessage(type, id, message, false).enqueue(
                    MessageActionCallback(messageActionsState, 7),
                )
            }

            is OpenThreadAction -> {
                // Enters thread mode for this message, capped by the state's messageLimit.
                messageActionsState.enterThreadMode(action.message, messageActionsState.messageLimit)
            }

            is DismissAction, is ClearAction -> {
                val value = action
                val set = messageActionsState.removedMessageActions
                // Assigns a new collection built with + instead of changing the old one, so
                // anything observing value sees a change.
                set.value = set.value + value
            }

            is MuteUserAction -> {
                // Uses the id of the message's author; the block branch below does the same.
                val userId = action.message.user.id
                chatManager.muteUser(userId).enqueue(MessageActionCallback(messageActionsState, 8))
            }

            is BlockUserAction -> {
                val userId = action.message.user.id
                chatManager.blockUser(userId).enqueue(MessageActionCallback(messageActionsState, 5))
            }

            is CopyToClipboardAction -> {
                val copiedMessage = action.message.text

                val clipboardManager = messageActionsState.clipboardHandler.clipboardManager
                // "message" is only the clip's label; the copied text is stored as plain text.
                val clip = ClipData.newPlainText("message", copiedMessage)
                clipboardManager.setPrimaryClip(clip)
            }

            is ReactionAction -> {
                val reaction = action.reaction
                val message = action.message
                // A reaction of a type the user already added is removed instead of sent again.
                if (message.ownReactions.any { item -> item.type == reaction.type }) {
                    // For example, if ownReactions holds a "like" and the chosen reaction is
                    // "like", this delete runs with code 0; a "love" reaction goes to sendReaction
                    // with code 1.
                    chatManager.deleteReaction(message.id, reaction.type, cid).enqueue(
                        ReactionCallback(messageActionsState, reaction, 0),
                    )
                } else {
                    // The state's enforceUniqueReaction setting is passed on unchanged with the
                    // reaction.
                    chatManager.sendReaction(reaction, messageActionsState.enforceUniqueReaction, cid)
                        .enqueue(
                            ReactionCallback(messageActionsState, reaction, 1),
                        )
                }
            }

            is PinMessageAction -> {
                val message = action.message
                // Toggles the flag: a pinned message is updated with pinned=false, and any other
                // message with pinned=true and no expiry.
                if (message.pinned) {
                    messageActionsState.logger.d { "[unpinMessage] message.id: ${message.id}, message.text: ${message.text}" }
                    chatManager.logger.d { "[unpinMessage] message: Message(text=${message.text}, id=${message.id})" }
                    chatManager.updateMessage(message.id, mapOf(Pair("pinned", false))).enqueue(
                        MessageActionCallback(messageActionsState, 6),
                    )
                } else {
                    messageActionsState.logger.d { "[pinMessage] message.id: ${message.id}, message.text: ${message.text}, expiresAt: null" }
                    chatManager.logger.d { "[pinMessage] message: Message(id=${message.id}, text=${message.text}), expirationDate: null" }
                    val map = LinkedHashMap<String, Any>()
                    map.put("pinned", true)
                    chatManager.updateMessage(message.id, map).enqueue(
                        MessageActionCallback(messageActionsState, 4),
                    )
                }
            }

            is ReplyMessageAction -> {
                // A no-op handed to onActionResult, so the branch adds nothing after the result.
                val onResult: (Any) -> Unit = {}
                val originalMessage = action.message
                // Splits the state's channel cid, not the message's cid, into type and id.
                val (cType, cId) = CidParser.parse(cid)
                val messageMode = messageActionsState.messageMode.value
                (
                    if (messageMode is ChannelMode) {
                        chatManager.deleteMessage(cType, cId, originalMessage.id)
                    } else if (messageMode is ThreadMode) {
                        val threadId = messageMode.threadState.id
                        chatManager.deleteReply(cType, cId, threadId, originalMessage.id)
                    } else {
                        throw NoWhenBranchMatchedException()
                    }
                    ).enqueue { result -> messageActionsState.onActionResult(result, onResult) }
            }

            else -> Unit
        }
    }
}
