package app.navigation6

import app.challenges.StateBase

/**
 * Navigation requested by the gamification screen: going back, opening a deeplink or opening the
 * signup route.
 */
sealed class NavEvent : StateBase {
    /** Leaves the screen. */
    data object AddComponentEvent : NavEvent()

    /** Opens the signup route. */
    data object DocumentType : NavEvent()
}
