/*
 * Turns a search status into the view state the screen shows, deriving a searching flag, a query
 * and results from the status type.
 */
package app.chat4

import app.search.Search
import app.search.SearchResults
import app.search.SearchViewState
import app.search.SearchStatus
import app.search.Searching

/**
 * Maps a [SearchStatus] to a [SearchViewState].
 */
private class SearchStatusMapper {
    operator fun invoke(status: SearchStatus): SearchViewState {
        val isSearching = status is Search || status is Searching || status is SearchResults
        // Searching yields an empty query, and only SearchResults supplies results, otherwise
        // null.
        val query = when (status) {
            is Search -> status.query
            is SearchResults -> status.query
            else -> ""
        }
        val results = if (status is SearchResults) status.results else null
        return SearchViewState(searchResults = results, query = query, isSearching = isSearching)
    }
}
