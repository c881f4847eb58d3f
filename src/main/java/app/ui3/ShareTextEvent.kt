/*
 * Asks the screen to share the tool's HTML content text.
 */
package app.ui3

data class ShareTextEvent(val text: String) : DynamicToolEvent() {
    override fun toString(): String = "ShareText(text=$text)"
}
