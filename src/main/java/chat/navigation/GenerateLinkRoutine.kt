/*
 * Generates a shareable link for one channel: ChannelSyncAction runs on the sharing dispatcher. A
 * failure is logged to analytics. A success is emitted as a LinkGenerated event.
 */
package chat.navigation

import coroutines.CoroutineBuilders
import network.errors.Success
import network.errors.AvatarResult
import network.errors.Failure
import app.chat.client.ChannelSyncAction
import app.solvilia.GenerateLink
import io.getstream.chat.android.models.Channel

internal class GenerateLinkRoutine(
    private val chatAction: ChatAction,
    private val channel: Channel
) {
    suspend fun run() {
        val sharing = chatAction.sharing

        val block = ChannelSyncAction(sharing, channel, null)
        val result = CoroutineBuilders.withContext(sharing.dispatcher, block) as AvatarResult

        // Only Failure and Success are handled, and any other result does nothing. On Failure the
        // error is cast to GenerateLink to read its message.
        when (result) {
            is Failure -> chatAction.analytics.logError((result.error as GenerateLink).errorMessage, null)
            is Success -> {
                val link = result.value as String
                chatAction.emit(LinkGenerated(link))
            }
        }
    }
}
