/*
 * Turns one flag into the chat composer's tooltip list.
 */
package app.tooltips

import android.content.Context
import app.popup.Tooltip
import co.landero.luzia.R

/** The chat composer's walkthrough tooltips: the web-search one while the web search is offered. */
class ChatTooltips(private val context: Context) {
    fun getTooltips(isWebSearchEnabled: Boolean, buttonAction: () -> Unit): List<Tooltip> {
        // Web search off gives an empty list; otherwise one web_search tooltip whose button runs
        // buttonAction.
        if (!isWebSearchEnabled) return emptyList()
        val text = context.getString(R.string.chat_web_search_tooltip)
        return listOf(Tooltip("web_search", text, 1, 1, true, buttonAction))
    }
}
