/*
 * Thumbs feedback with two values; their ordinal order follows the declaration.
 */
package chat.message

/** The user's thumbs up or thumbs down on an answer (TuTd feedback); LIKED first, then DISLIKED. */
enum class MessageFeedback {
    LIKED,
    DISLIKED,
}

/** The name [TuTdFeedback] uses for [MessageFeedback]. */
typealias DayKey = MessageFeedback
