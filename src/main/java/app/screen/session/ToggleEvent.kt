/*
 * A singleton whose toString reads "OnConfirm" instead of its class name.
 */
package app.screen.session

/**
 * The add friends screen's confirm action: the selected mates are added to the chat.
 */
object ToggleEvent : NavigationBase() {
    override fun toString(): String = "OnConfirm"
}
