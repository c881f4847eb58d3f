/*
 * Destinations that the landing screen's host navigates to. Every case is an object, so equal
 * requests compare equal.
 */
package app.auth.navigation

/**
 * Where the sign-in landing screen asks to go; HandleEffectCoroutine turns the view model's events
 * into these, and the route that hosts the screen opens the destination.
 */
sealed class AnalyticsNavigationEvent {
    /** Signed in with a complete profile: the landing screen. */
    data object Home : AnalyticsNavigationEvent()

    /** Signed in, but the profile lacks a name or birthdate: the profile wizard. */
    data object Welcome : AnalyticsNavigationEvent()

    /**
     * Goes to onboarding.
     */
    data object Onboarding : AnalyticsNavigationEvent()

    /**
     * Opens the privacy policy.
     */
    data object PrivacyPolicy : AnalyticsNavigationEvent()

    /**
     * Opens the terms.
     */
    data object Terms : AnalyticsNavigationEvent()

    /** The system back gesture on the screen. */
    data object Back : AnalyticsNavigationEvent()
}
