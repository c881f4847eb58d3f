package app.chat.init

/**
 * Opens the referral code route.
 */
data object OpenHomeEvent : StateListener()
