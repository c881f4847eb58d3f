/*
 * Action naming the menu option that was clicked. NavigationEventCollector sends one with
 * "profile_picture" before opening a profile. Equality is by option string.
 */
package chat.navigation

class OnOptionClicked(val option: String): AttachmentMediaUtils() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OnOptionClicked) return false

        if (option != other.option) return false

        return true
    }

    override fun hashCode(): Int {
        return option.hashCode()
    }

    override fun toString(): String {
        return "OnOptionClicked(option=$option)"
    }
}
