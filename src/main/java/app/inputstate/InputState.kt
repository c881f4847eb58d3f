/*
 * Lists the display states that ComposeScreens.Dropdown checks for.
 */
package app.inputstate

/** State of a text field: FILLED shows it normally, ERROR in the error colour with its message. */
enum class InputState {
    FILLED,
    ERROR,
}
