/*
 * Action for a picked source item, whose link the view model forwards.
 */
package app.messages

import chat.message.SourceItem

internal data class OnSelect(
    val item: SourceItem,
) : DateRange()
