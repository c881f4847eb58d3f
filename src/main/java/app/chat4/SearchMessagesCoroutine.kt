package app.chat4

import app.search.SearchResults
import kotlinx.coroutines.CoroutineScope

class SearchMessagesCoroutine(
    private val viewModel: ChatDetailViewModel,
    private val searchText: String
) : suspend (CoroutineScope) -> Unit {

    /**
     * Searches the local message store for searchText within the current personality. It then
     * publishes the query together with the matches to searchState as SearchResults.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // The personality id is read when the coroutine runs, not when the object is built.
        viewModel.searchState.value = SearchResults(
            searchText,
            viewModel.messageRepository.localSource.messageDao.loadMessages(
                viewModel.personalityIdState.value,
                searchText
            )
        )
    }
}
