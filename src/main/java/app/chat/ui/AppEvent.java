/*
 * Empty abstract supertype shared by HapticFeedbackEvent and OverlayToggleEvent.
 */
package app.chat.ui;

public abstract class AppEvent {
}
