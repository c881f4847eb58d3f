/*
 * Event carrying the message text for a contact-us request.
 */
package app.chat.ui

data class OnContactUs(
    val message: String,
) : AppEvent()
