/*
 * Screen event naming an AnalyticsScreen, compared and hashed by that screen alone;
 * WizardScreenIndexEffect sends one with the current screen's name after scrolling the list to it.
 */
package app.compose.screens

import analytics.AnalyticsScreen

class OnScreenLoadedEvent(@JvmField val screen: AnalyticsScreen) : ScreenEvent() {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is OnScreenLoadedEvent) {
            return false
        }
        if (screen != other.screen) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        return screen.hashCode()
    }

    override fun toString(): String {
        return "OnScreenLoaded(screen=" + screen + ")"
    }
}
