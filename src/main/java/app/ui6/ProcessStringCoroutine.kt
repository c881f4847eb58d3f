/*
 * Passes the search query straight to the view model's search.
 */
package app.ui6

internal class ProcessStringCoroutine(private val viewModel:NewChatViewModel) {
    suspend operator fun invoke(query: String) {
        viewModel.search(query)
    }
}
