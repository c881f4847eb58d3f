/*
 * Carries one edit of the description text from the screen to the view model; equality and hash
 * depend only on text.
 */
package profile.userdescription

class OnTextChanged(val text: String) : ProfileUserDescriptionViewActions() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OnTextChanged) return false

        if (text != other.text) return false

        return true
    }

    override fun hashCode(): Int {
        return text.hashCode()
    }

    override fun toString(): String {
        return "OnTextChanged(text=$text)"
    }
}
