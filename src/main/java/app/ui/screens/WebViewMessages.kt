package app.ui.screens

/** The screen's close action (WebViewViewModel answers it with [AttachmentMediaUtils]). */
data object MessageListDefaults : ScreenState()

/** The storage permission was refused: WebViewViewModel shows the camera-denied message. */
data object ChatViewModel4 : ScreenState()

/** One-off message: close the screen (SideEffectHandler calls its onDone). */
data object AttachmentMediaUtils : ScreenMessage()

/** One-off message: ask for the storage permission (SideEffectHandler launches the request). */
data object PlaybackMonitor : ScreenMessage()
