package screens

import analytics.AnalyticsParam
import analytics.AnalyticsRouter
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import app.chat.sync.ChannelManager
import app.profile2.ProfileRepository
import app.ui6.CreateGroupFromSelect
import app.ui6.GroupMembers
import co.landero.luzia.core.navigation.usersession.NewGroup
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import network.errors.AvatarFailure as Success
import user.profile.SchoolMate
import user.profile.SchoolMates

/**
 * The NewGroup route: the user's friends (the profile API's schoolmates) to pick the members from
 * and the group's name; creating goes through [ChannelManager.createChannel] (the server makes the
 * channel, the name is set on it and the route's messages are shared into it), then the new chat
 * opens. (The tree's app/chat/ui2/NewGroupViewModel is another version that does not compile.)
 */
class NewGroupViewModel(
    private val profileRepository: ProfileRepository,
    private val createGroupUseCase: ChannelManager,
    private val analytics: AnalyticsRouter,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {

    /** friends is null while loading; selected holds master user ids. */
    data class State(
        val friends: List<SchoolMate>? = null,
        val name: String = "",
        val selected: List<String> = emptyList(),
        val isCreatingGroup: Boolean = false,
        val error: Boolean = false,
    )

    private val route = savedStateHandle.toRoute<NewGroup>()
    val state = MutableStateFlow(State())
    private val openEvents = Channel<String>(Channel.BUFFERED)
    /** The cid of the created group chat. */
    val openChannel = openEvents.receiveAsFlow()

    init {
        analytics.trackScreen(GroupMembers.MEMBERS, mapOf(AnalyticsParam.Source to route.screenSource.source))
        viewModelScope.launch {
            val friends = (profileRepository.getProfileFlow() as? Success)?.let { (it.value as SchoolMates).school }
            state.update { it.copy(friends = friends.orEmpty(), error = friends == null) }
        }
    }

    fun onNameChanged(name: String) = state.update { it.copy(name = name) }

    fun onUserClicked(masterUserId: String) = state.update {
        it.copy(selected = if (masterUserId in it.selected) it.selected - masterUserId else it.selected + masterUserId)
    }

    /** Creates the group with the picked members; on success the new chat opens, on failure the error shows. */
    fun create() {
        val current = state.value
        if (current.isCreatingGroup) return
        analytics.trackAction(CreateGroupFromSelect.SELECT, mapOf(AnalyticsParam.EntryPoint to route.screenSource.source, AnalyticsParam.Count to current.selected.size))
        state.update { it.copy(isCreatingGroup = true, error = false) }
        viewModelScope.launch {
            val result = createGroupUseCase.createChannel(current.name, route.messagesToShare, null, current.selected)
            state.update { it.copy(isCreatingGroup = false, error = result !is Success) }
            if (result is Success) openEvents.send(result.value as String)
        }
    }
}
