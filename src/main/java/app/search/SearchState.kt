package app.search

/** A chat search: the query typed, the search running, then the results found for it. */
sealed class SearchState

/** The name the chat screen uses for [SearchState]. */
typealias SearchStatus = SearchState

/** A search is running and has no results yet. */
data object Searching : SearchState()
