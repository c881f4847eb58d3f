/*
 * Bundles per-message display state; message models read timestamp, isAi and isFavorite from it
 * for ChatModel, though Ad reads only timestamp.
 */
package chat.message

import app.chat3.MessageError
import app.ai.tools.Feedback

/**
 * onTextToSpeech and decoration default to null, so callers may omit them.
 */
data class MessageContainerData(
    val isAi: Boolean,
    val isLoading: Boolean,
    val error: MessageError?,
    val isFavorite: Boolean,
    val timestamp: String,
    val feedback: Feedback?,
    val tutdFeedback: TuTdFeedback?,
    val animateItemSelection: Boolean,
    val isOffline: Boolean,
    val onTextToSpeech: (() -> Unit)? = null,
    val decoration: MessageDecoration? = null
)
