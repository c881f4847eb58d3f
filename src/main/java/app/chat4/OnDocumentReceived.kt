package app.chat4

/** A document was received. */
data class OnDocumentReceived(val docUri: String, val name: String, val size: Long) : ScreenEvent()
