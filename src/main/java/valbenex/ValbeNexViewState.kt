/*
 * Invite screen state; id holds the channel id or cid to join.
 */
package valbenex

import app.challenges.ScreenMarker

data class ValbeNexViewState(
    val id: String,
    val membersCount: String,
    val image: String?,
    val name: String,
    val isLoading: Boolean
) : ScreenMarker
