/*
 * View state with no fields: equals is true for any other NotificationPermissionViewState,
 * hashCode is always 0, and toString is a fixed string.
 */
package app.chat.ui7

import app.challenges.StateBase as ViewState

class NotificationPermissionViewState : ViewState {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        return other is NotificationPermissionViewState && "" == ""
    }

    override fun hashCode(): Int {
        return 0
    }

    override fun toString(): String {
        return "NotificationPermissionViewState(id=)"
    }
}
