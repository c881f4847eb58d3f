/*
 * A reusable transform whose mode chooses which view state gets its list replaced with items. Mode
 * 2 instead maps a regex match to its first captured group.
 */
package app.chat.ui2

import app.chat7.ChatListViewState
import app.navigation4.ToolsInChatViewState
import app.messages.MessageSourcesViewState
import chat.message.SourceItem

class StateTransform(
    private val mode: Int,
    private val items: List<Any?>,
) : Function1<Any?, Any?> {
    /**
     * Each mode casts its input to the expected type, so passing the wrong state type throws
     * ClassCastException.
     */
    override fun invoke(it: Any?): Any? =
        when (mode) {
            0 -> (it as NewGroupViewState).copy(messagesToShare = items)
            1 -> (it as ToolsInChatViewState).copy(items)
            // Keeps the captured group when it is listed in items, otherwise upper-cases it.
            2 ->
                if (items.contains((it as MatchResult).groupValues[1])) {
                    it.groupValues[1]
                } else {
                    it.groupValues[1].uppercase()
                }
            3 -> (it as ChatListViewState).copy(iceBreakers = items)
            else -> (it as MessageSourcesViewState).copy(items as List<SourceItem>)
        }
}
