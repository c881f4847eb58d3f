/*
 * Immutable snapshot of the new-chat screen: purpose, messages to share, recipient lists (null
 * while not loaded), two loading flags, and selected group and mate ids kept separately.
 */
package app.ui6

import app.challenges.ScreenMarker
import app.search.SearchViewState
import app.solvilia.ChatChannel
import co.landero.luzia.core.navigation.usersession.model.NewChatPurpose

data class NewChatViewState(
    val purpose: NewChatPurpose,
    val messagesToShare: List<String>,
    val channels: List<ChatChannel>?,
    val searchedChannels: List<ChatChannel>?,
    val searchViewState: SearchViewState?,
    val ctaLoading: Boolean,
    val newGroupLoading: Boolean,
    val selectedChannels: List<String>,
    val selectedMasterIds: List<String>
) : ScreenMarker
