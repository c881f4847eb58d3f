/*
 * Feedback state for one server message, plus its callback.
 */
package chat.message

data class TuTdFeedback(
    val messageServerId: String,
    val state: DayKey?,
    val onFeedbackProvided: (DayKey?) -> Unit
)
