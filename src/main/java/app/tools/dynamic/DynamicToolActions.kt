package app.tools.dynamic

/** The back button. */
data object BackRequested : ToolNavBase()

/** Text pasted into the input; null when the clipboard held none. */
data class PasteRequested(val text: String?) : ToolNavBase()

/** The attachment button, before a source is picked. */
data object AttachmentRequested : ToolNavBase()

/** A document is to be picked. */
data object FilesRequested : ToolNavBase()

/** An image is to be picked from the gallery. */
data object GalleryRequested : ToolNavBase()

/** A photo is to be taken. */
data object CameraRequested : ToolNavBase()

/** The tool's button: the entries are run. */
data object SubmitRequested : ToolNavBase()

/** The shown error is dismissed. */
data object DismissError : ToolNavBase()

/** The input text is cleared. */
data object ResetInput : ToolNavBase()

/** The picked file is cleared. */
data object ResetSelection : ToolNavBase()

/** Retry: the tool loads again, or runs again after a submit. */
data object RefreshRequested : ToolNavBase()

/** The screen closes. */
data object NavigateBack : ToolNavEntry()

/** Nothing could be pasted. */
data object ShowErrorEvent : ToolNavEntry()

/** The document picker opens. */
data object OpenPdfEvent : ToolNavEntry()

/** The image picker opens. */
data object PickImagesEvent : ToolNavEntry()

/** The camera opens. */
data object ReloadEvent : ToolNavEntry()

/** A picked file is too large. */
data object ShowUnknownErrorEvent : ToolNavEntry()
