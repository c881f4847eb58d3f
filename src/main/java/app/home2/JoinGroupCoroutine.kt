/*
 * Reads the stored school channel and turns it into an Invite with the School join source. It
 * removes the stored entry, then sends NavigateToJoinGroup. The member count is passed as text.
 */
package app.home2

import app.chat.client.ChatRepository
import co.landero.luzia.core.navigation.usersession.Invite
import co.landero.luzia.core.navigation.usersession.model.GroupJoinSource

class JoinGroupCoroutine(
    private val viewModel: HomeViewModel
) {
    suspend operator fun invoke() {
        val streamRepository = viewModel.streamRepository

        // Without a stored school channel it returns early, with no removal and no navigation.
        val schoolChannel = streamRepository.getSchoolChannel() ?: return

        val schoolChannelRoute = Invite(
            schoolChannel.streamChannelId,
            schoolChannel.name,
            schoolChannel.memberCount.toString(),
            schoolChannel.image,
            GroupJoinSource.School
        )

        // The stored entry is deleted before the navigation event is sent.
        streamRepository.luziaDataStore.removeEntry(ChatRepository.schoolChannelDataKey)

        viewModel.sendEvent(NavigateToJoinGroup(schoolChannelRoute))
    }
}
