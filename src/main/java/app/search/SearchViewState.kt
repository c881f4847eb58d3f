/*
 * Search screen state; by default it is not searching, has an empty query and null results.
 */
package app.search

import app.challenges.ScreenMarker as ScreenState

data class SearchViewState(
    val isSearching: Boolean = false,
    val query: String = "",
    val searchResults: List<Any>? = null
) : ScreenState
