/*
 * Reports a user in two steps. First it sends a report request through the stream API. Then it
 * waits for the first ReadyState from the connected-client observer and flags the user through
 * that state's client.
 */
package app.chat.sync

import co.landero.luzia.core.sharing.data.model.ReportUserRequest
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.firstOrNull
import app.chat.client.ChatRepository
import chat.state2.ReadyState
import clients.GetConnectedClientUseCase

class ReportUserUseCase(
    private val getConnectedClientUseCase: GetConnectedClientUseCase,
    private val streamRepository: ChatRepository
) {
    suspend fun reportUser(reportedUserId: String, reportedCid: String?) {
        val request = ReportUserRequest(reportedUserId, reportedCid)
        // The report is sent before waiting on the connection, so it goes out even if no
        // ReadyState ever arrives.
        streamRepository.streamApi.reportUser(request)

        // firstOrNull suspends until a ReadyState arrives. If the flow completes without one, the
        // result is null and flagging is skipped.
        val connectionState =
            getConnectedClientUseCase.observe()
                .filterIsInstance<ReadyState>()
                .firstOrNull()

        // A null client, or a null flag call, skips the await.
        connectionState?.client?.let { client ->
            client.flagUser(reportedUserId, customData = emptyMap())
                ?.await()
        }
    }
}
