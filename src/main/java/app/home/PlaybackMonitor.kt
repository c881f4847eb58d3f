package app.home

/**
 * Sent when the user session has ended; the host closes the screen.
 */
data object PlaybackMonitor : ScreenEvent()
