package app.favorites

/** A tap on the favorites screen's back button. */
data object ToggleEvent : ChatEvent()
