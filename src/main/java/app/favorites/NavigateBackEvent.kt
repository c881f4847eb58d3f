package app.favorites

/** Leaves the favorites screen. */
data object NavigateBackEvent : NavigationEvent()
