/*
 * Wraps the current input text as a ToolNavBase event whose equality and hash depend only on that
 * text.
 */
package app.tools.dynamic

class InputTextChangedEvent(
    val text: String
) : ToolNavBase() {

    override fun equals(obj: Any?): Boolean {
        if (this === obj) return true
        if (obj !is InputTextChangedEvent) return false

        // The double negation is plain text equality.
        return !(text != obj.text)

    }

    override fun hashCode(): Int {
        return text.hashCode()
    }

    override fun toString(): String {
        return "OnInputTextChanged(text=$text)"
    }
}
