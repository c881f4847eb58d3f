/*
 * Carries the landing tab that was picked as a single value.
 */
package app.landing

import app.ui.compose2.LandingTab

data class OnTabSelected(
    val tab: LandingTab,
)
