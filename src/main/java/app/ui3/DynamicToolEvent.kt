/*
 * Closed set of one-shot screen events, so handlers can match them exhaustively.
 */
package app.ui3

/**
 * One-shot events of the dynamic tool result screen, handled by EventEffectHandler.
 */
sealed class DynamicToolEvent

data object CloseEvent : DynamicToolEvent()

data object FeedbackSentEvent : DynamicToolEvent()
