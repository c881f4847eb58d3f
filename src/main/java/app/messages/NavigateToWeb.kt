/*
 * Event carrying the link that the collector opens for the user.
 */
package app.messages

internal data class NavigateToWeb(
    val link: String,
) : MessageSourcesEvent()
