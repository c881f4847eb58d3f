/*
 * A SearchState variant that holds only a query string and no results.
 */
package app.search

data class Search(
    val query: String
) : SearchState()
