package account

/** A request failed: the account screen shows an error toast. */
data object ShowToastEvent : AccountAction()

/** Signed out or account deleted: the screen moves on (the start of the app). */
data object ProceedEvent : AccountAction()

/** The screen goes forward after a sign-out or deletion was confirmed. */
data object NavigateForwardEvent : AccountAction()

/** The screen closes. */
data object NavigateBackEvent : AccountAction()
