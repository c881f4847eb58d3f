package app.streak.ui

/** Where the points screen was opened from, as analytics reports it ([value] is the Source parameter). */
data class BpSource(val value: String)
