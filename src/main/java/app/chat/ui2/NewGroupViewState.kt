/*
 * Immutable state of the new-group screen. Every change is made with copy and passed through
 * NewGroupViewModel's stateStore.
 */
package app.chat.ui2

import app.challenges.ScreenMarker
import app.search.SearchViewState

data class NewGroupViewState(
    val messagesToShare: List<Any?>,
    val groupName: String,
    val searchViewState: SearchViewState?,
    val searchedChannels: List<Any?>?,
    val isCreatingGroup: Boolean,
    val groupImageUrl: String?,
    val mates: List<Any?>,
    val section: LoadingState,
    val selectedUsers: List<Any?>,
) : ScreenMarker
