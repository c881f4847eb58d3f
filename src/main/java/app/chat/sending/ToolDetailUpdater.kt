package app.chat.sending

import kotlinx.coroutines.flow.update
import network.errors.Success

/**
 * Reads the tool list and copies its ice breakers into itemsState.
 */
internal class ToolDetailUpdater(private val viewModel: DocumentToolViewModel) {
    suspend fun run() {
        val response = viewModel.documentToolRepository.fetchTools()
        // Only an Success result has its data read; any other result leaves itemsState
        // unchanged.
        if (response is Success) {
            viewModel.itemsState.update { previous ->
                response.data.iceBreakers
            }
        }
    }
}
