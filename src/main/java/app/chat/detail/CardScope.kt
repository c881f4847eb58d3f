package app.chat.detail

/**
 * Event that hands control back to the caller's onLoggedIn callback.
 */
data object CardScope : SessionState()
