package events

/**
 * Something the user did on a screen, handed to that screen's view model.
 */
abstract class UiEvent
