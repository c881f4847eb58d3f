/*
 * Immutable screen state holding the source items the sources screen lists.
 */
package app.messages

import app.challenges.ScreenMarker
import chat.message.SourceItem

internal data class MessageSourcesViewState(
    val items: List<SourceItem>,
) : ScreenMarker
