/*
 * Turns each ChatTab, in declaration order, into a TabModel titled from the context's string
 * resources.
 */
package allchats

import android.content.Context
import co.landero.luzia.R

/**
 * Builds the tabs of the all-chats screen: one entry per [ChatTab], titled from the resources.
 */
class TabsMapper(private val context: Context) {

    internal fun tabs(): List<TabModel> = ChatTab.entries.map { TabModel(it, context.getString(titleOf(it))) }

    /**
     * The when has no else, so a new ChatTab constant does not compile until it gets a title.
     */
    private fun titleOf(tab: ChatTab): Int = when (tab) {
        ChatTab.LUZIA_CHATS -> R.string.landing_tab_chats
    }
}
