package app.fontscale

import kotlinx.coroutines.CoroutineScope

/** The application-wide coroutine scope that outlives a screen. */
typealias DispatcherProvider = CoroutineScope
