/*
 * Asks the sharing repository's remote data source for a group invite link built from the
 * channel's cid, name, member count and image, and returns it wrapped in Success.
 */
package app.chat.client

import io.getstream.chat.android.models.Channel
import outcome.Success
import outcomeutils.OutcomeFunctions
import sharing.SharingRepository
import sharingmodel.SharingError

class ChannelSyncAction(
    val sharingRepository: SharingRepository,
    val channel: Channel,
) {
    suspend operator fun invoke() = try {
        val repository = sharingRepository.remoteDataSource
        val session =
            repository.createGroupInviteLink(channel.cid, channel.name, channel.memberCount, channel.image)

        Success(session)
    } catch (ex: Exception) {
        // Any exception becomes a failure, not a throw; a null message is turned into the text
        // "null" by toString().
        OutcomeFunctions.failure(SharingError(ex.message.toString()))
    }
}
