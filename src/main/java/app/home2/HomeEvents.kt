package app.home2

import analytics.Screen

/** Open the referral code screen. */
data object NavigateToReferral : SessionBase()

/** Open the document tool. */
data object NavigateToDocumentTool : SessionBase()

/** A user without a full account tapped the bestie entry: open the sign-up modal. */
data object ProactiveNoAction : SessionBase()

/** No custom bestie exists yet: open its creation. */
data object ProactiveSkip : SessionBase()

/** A custom bestie exists: open the creation modal. */
data object ProactiveDismissed : SessionBase()

/** Open the profile wizard. */
data object DefaultActionImpl : SessionBase()

/** Open the sign-up. */
data object AppActionToggleReceiver : SessionBase()

/** A chat the personalities row offers: a personality of the server or the user's bestie. */
data class HomePersonality(val id: String, val name: String, val isLannoTor: Boolean)

/** The Home tab, as analytics names it. */
data object HomeTabScreen : Screen("home", emptyMap())
