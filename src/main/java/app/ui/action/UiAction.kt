package app.ui.action

/**
 * An action a screen hands to its view model.
 */
interface UiAction
