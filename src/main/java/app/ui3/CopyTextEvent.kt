/*
 * Carries the tool's HTML content text for the copy action.
 */
package app.ui3

data class CopyTextEvent(val text: String) : DynamicToolEvent() {
    override fun toString(): String = "CopyText(text=$text)"
}
