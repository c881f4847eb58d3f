/*
 * Empty abstract base for screen states, such as LoadingState.
 */
package app.ui.screens;

public abstract class ScreenState {
}
