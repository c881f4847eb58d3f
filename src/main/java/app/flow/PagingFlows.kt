package app.flow

import androidx.paging.PagingData
import androidx.paging.cachedIn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/** Keeps the loaded pages in [scope], so a new collector gets them without loading again. */
fun <T : Any> Flow<PagingData<T>>.stateInScope(scope: CoroutineScope): Flow<PagingData<T>> = cachedIn(scope)
