/*
 * Builds a pager of one item per page over the repository's paging source, caches it in the view
 * model's scope, and passes each PagingData emission to handleResult.
 */
package app.chat.sending

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import androidx.lifecycle.viewModelScope

internal class PagingCollector(private val viewModel: DocumentToolViewModel) {
    suspend fun run() {
        Pager(
            PagingConfig(pageSize = 1),
            pagingSourceFactory = { viewModel.documentToolRepository.createPagingSource() }
        ).flow.cachedIn(viewModel.viewModelScope)
            .collect { result -> viewModel.handleResult(result) }
    }
}
