package app.events

import kotlinx.coroutines.flow.StateFlow

/** The screen events waiting to be handled, oldest first. */
typealias EventStream = StateFlow<List<Any?>>
