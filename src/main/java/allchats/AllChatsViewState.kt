/*
 * Immutable snapshot of the all-chats screen, changed only through copy inside updateStateWith.
 */
package allchats

import app.challenges.ScreenMarker
import app.ui.chat2.ModelParams

internal data class AllChatsViewState(
    val selectedTab: ChatTab,
    val tabs: List<TabModel>,
    val gamificationModel: ModelParams?,
) : ScreenMarker
