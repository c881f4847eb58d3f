package app.screen.session

import analytics.AnalyticsParam
import analytics.AnalyticsRouter
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import app.chat.actions2.AddMembersScreen
import app.chat.client.ChatRepository
import app.profile2.ProfileRepository
import app.ui6.AddMembersConfirm
import app.ui6.MemberSelected
import app.ui6.UsernameSearchState
import tracking.logEvent
import co.landero.luzia.core.navigation.usersession.GetStreamAddFriends
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import network.errors.AvatarFailure as Success
import user.profile.SchoolMate
import user.profile.SchoolMates

/**
 * The GetStreamAddFriends route: the user's friends (the profile API's schoolmates) who are not
 * members of the group chat yet, filtered by the search text; the picked ones are added to the
 * chat through [ChatRepository.addMembers] and the route closes.
 */
class AddFriendsViewModel(
    private val profileRepository: ProfileRepository,
    private val streamRepository: ChatRepository,
    private val analytics: AnalyticsRouter,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {

    /** friends is null while loading; selected holds master user ids. */
    data class State(
        val friends: List<SchoolMate>? = null,
        val query: String = "",
        val selected: List<String> = emptyList(),
        val isSubmitting: Boolean = false,
        val error: Boolean = false,
    ) {
        val shown: List<SchoolMate>
            get() = friends.orEmpty().filter { query.isBlank() || it.nickname.contains(query.trim(),
                true) || it.alias.contains(query.trim(), true) }
    }

    private val route = savedStateHandle.toRoute<GetStreamAddFriends>()
    val state = MutableStateFlow(State())
    private val closeEvents = Channel<Unit>(Channel.BUFFERED)
    val close = closeEvents.receiveAsFlow()

    init {
        analytics.trackScreen(AddMembersScreen.addMembersScreen, emptyMap())
        viewModelScope.launch {
            val result = profileRepository.getProfileFlow()
            val friends = (result as? Success)?.let { (it.value as SchoolMates).school.filter { mate ->
                mate.masterUserId !in route.members } }
            state.update { it.copy(friends = friends.orEmpty(), error = friends == null) }
        }
    }

    fun onQueryChanged(query: String) {
        state.update { it.copy(query = query) }
        // Only a query of three or more characters is reported, with its result count.
        if (query.length >= 3) analytics.logEvent(UsernameSearchState.STATE,
            mapOf(AnalyticsParam.ResultCount to state.value.shown.size, AnalyticsParam.EntryPoint to "chat_list"))
    }

    fun onFriendClicked(masterUserId: String) {
        analytics.trackAction(MemberSelected.SELECTED, mapOf(AnalyticsParam.Type to "student"))
        state.update { it.copy(selected = if (masterUserId in it.selected) it.selected - masterUserId
            else it.selected + masterUserId) }
    }

    /** Adds the picked friends; on success the route closes, on failure the error shows. */
    fun add() {
        val current = state.value
        if (current.selected.isEmpty() || current.isSubmitting) return
        analytics.trackAction(AddMembersConfirm.CONFIRM, mapOf(AnalyticsParam.Count to current.selected.size))
        state.update { it.copy(isSubmitting = true, error = false) }
        viewModelScope.launch {
            val added = streamRepository.addMembers(route.channelId, ArrayList(current.selected)) is Success
            state.update { it.copy(isSubmitting = false, error = !added) }
            if (added) closeEvents.send(Unit)
        }
    }
}
