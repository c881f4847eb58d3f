package app.chat.paging

import android.util.Log
import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.message.MessageEntity
import java.util.concurrent.atomic.AtomicInteger

class ChatMessagesPagingSource(val messages: List<MessageEntity>) : PagingSource<Int, MessageEntity>() {

    /**
     * -1 marks "no refresh yet"; the first load replaces it with the list size, which is kept
     * afterwards.
     */
    private val nextIndex = AtomicInteger(-1)

    override fun getRefreshKey(state: PagingState<Int, MessageEntity>): Int? = state.anchorPosition?.let {
        val anchorPage = state.closestPageToPosition(it)
        // Recovers the key of the page around the anchor from a neighbour's prevKey or nextKey.
        anchorPage?.prevKey?.plus(1) ?: state.closestPageToPosition(it)?.nextKey?.minus(1)
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, MessageEntity> =
        try {
            val currentIndex = nextIndex.get()
            // Start refresh at the end of the chat history
            if (currentIndex == -1) {
                val size = messages.size
                nextIndex.set(size)
                // Pins currentIndex to the size at first load, so later loads use it as the end
                // bound even if the list changes.
                fetchMessages(params, size)
            } else {
                fetchMessages(params, currentIndex)
            }
        } catch (e: Exception) {
            Log.d("ChatApp", "Unexpected error loading chat: ${e.message}")
            // Errors are returned as LoadResult.Error
            LoadResult.Error(e)
        }

    private fun fetchMessages(
        params: LoadParams<Int>,
        currentIndex: Int
    ): LoadResult.Page<Int, MessageEntity> {
        val startKey = params.key ?: 0
        // A prepend never loads more items than there are before its key
        val loadNumber = (params as? LoadParams.Prepend)?.let { minOf(it.loadSize, startKey) } ?: params.loadSize
        // loadIndex is the start index for page to be relevant
        val loadIndex = (params.key?.let {
            when (params) {
                is LoadParams.Prepend -> {
                    // loadIndex should be non negative and less than current page (i.e 0, 1, 2)
                    if (it < params.loadSize) {
                        0
                    } else {
                        // Key 50 with loadSize 20 starts at 40, ending just before the page at 50.
                        it - params.loadSize
                    }
                }
                is LoadParams.Append -> it
                is LoadParams.Refresh -> {
                    if (it >= currentIndex) {
                        // A refresh key at or past the end reloads the last loadSize items, never
                        // starting below 0.
                        maxOf(0, currentIndex - params.loadSize)
                    } else {
                        it
                    }
                }
            }
        } ?: 0)

        // Slice of the newest-first message list starting at loadIndex
        val result = messages
            .asReversed()
            .drop(loadIndex)
            .take(loadNumber)

        // Index right after the last loaded message
        val nextPageSize = loadIndex + result.size

        // Keys used to know to load more when swiping up or down
        // retain null if hit end or top of screen
        val keyForNextPage =
            if (result.isNotEmpty() && result.size >= loadNumber && nextPageSize < currentIndex) {
                nextPageSize
            } else {
                null
            }
        // loadIndex is also the key for page before if 0 there is no page before
        val keyForPreviousPage =
            if (loadIndex > 0 && result.isNotEmpty()) loadIndex else null

        return LoadResult.Page(
            data = result,
            prevKey = keyForPreviousPage,
            nextKey = keyForNextPage,
            itemsBefore = loadIndex,
            itemsAfter = maxOf(0, currentIndex - nextPageSize)
        )
    }
}
