package authanalytics

import events.AnalyticsEvent

/** The sign-up finished: the backend accepted the Google token. */
data object SignupCompleted : AnalyticsEvent("signup_completed")

/** A sign-in or sign-up attempt failed; the failure's code goes as the source param. */
data object AuthFailed : AnalyticsEvent("auth_failed")

/** The Google button of the landing screen was tapped. */
data object GoogleSignInClicked : AnalyticsEvent("google_sign_in_clicked")

/** The native (Credential Manager) sign-in sheet was closed without an account. */
data object NativeAuthDismissed : AnalyticsEvent("native_auth_dismissed")

/** A sign-up flow started from [source] ("native", "button"). */
data class SignupStarted(val source: String) : AnalyticsEvent("signup_started", mapOf("source" to source))
