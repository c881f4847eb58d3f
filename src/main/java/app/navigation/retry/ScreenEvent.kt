/*
 * Declares the base type of the response styles screen's one-off events, and its DismissEvent.
 */
package app.navigation.retry

/**
 * One-off events of the response styles screen: [RetryScreenEvent] leaves the screen,
 * [DismissEvent] sends a guest to sign up, [ShowFeedbackOnSelection] confirms a saved style.
 */
abstract class ScreenEvent

object DismissEvent : ScreenEvent()
