/*
 * Wraps MathToolDetailViewModel calls as function objects: two forward the OnResume and OnStop
 * actions to onAction, and the third builds a paged flow from the view model's mathToolRepository.
 * Each call to the third creates a new Pager and a new cached flow, so a caller should invoke it
 * once and keep the result.
 */
package app.chat

import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.chat.format.ActionInvoker
import kotlinx.coroutines.flow.Flow

class MathToolDispatch(
    private val viewModel: MathToolDetailViewModel,
) : () -> Unit {

    override fun invoke() {
        viewModel.onAction(OnResume.INSTANCE)
    }
}

class MathToolDispatch2(
    private val viewModel: MathToolDetailViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.onAction(OnStop.INSTANCE)
    }
}

class MathToolDispatch3(
    private val viewModel: MathToolDetailViewModel,
) : () -> Flow<PagingData<*>> {

    override fun invoke(): Flow<PagingData<*>> {
        val repository = viewModel.mathToolRepository

        // Page size of one; the library's default initial load is three times the page size.
        val pagingConfig = PagingConfig(1)

        val pagingSourceFactory = ActionInvoker(repository, 28)

        val pager = Pager(
            config = pagingConfig,
            pagingSourceFactory = pagingSourceFactory,
        )

        val scope = viewModel.viewModelScope

        // Paged flow shared across collectors for the lifetime of the view model
        return pager.flow.cachedIn(scope)
    }
}
