/*
 * UI event carrying the confirmed username; equality and hash depend only on userName, so two
 * events with the same text compare equal.
 */
package account

import events.UiEvent as ContentRenderer

class ConfirmUsernameClicked(@JvmField val userName: String) : ContentRenderer() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ConfirmUsernameClicked) return false

        if (this.userName != other.userName) return false

        return true
    }
    override fun hashCode(): Int = userName.hashCode()
    override fun toString(): String = "OnConfirmUsernameClicked(userName=" + this.userName + ")"
}
