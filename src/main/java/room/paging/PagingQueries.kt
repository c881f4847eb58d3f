/*
 * Loads one page of rows for a Room-backed Paging source whose keys are row offsets into the query
 * result. queryPage wraps the source SQL in a LIMIT/OFFSET subquery and binds the same arguments.
 * It converts the cursor through the caller's function, then derives previous and next keys and
 * the surrounding item counts for the returned Page.
 */
package room.paging

import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.paging.PagingSource.LoadParams.Prepend
import androidx.paging.PagingSource.LoadParams.Refresh
import androidx.paging.PagingSource.LoadResult.Invalid
import androidx.paging.PagingSource.LoadResult.Page
import androidx.paging.PagingSource.LoadParams.Append as RefreshResult
import androidx.paging.PagingSource.LoadParams
import android.database.Cursor
import kotlin.math.max

object PagingQueries {

    @JvmField
    val paginator = Invalid<Int, Any>()

    fun <T : Any> queryPage(
        params: LoadParams<Int>,
        sourceQuery: RoomSQLiteQuery,
        db: RoomDatabase,
        itemCount: Int,
        convertRows: (Cursor) -> List<T>,
    ): Page<Int, T> {
        val key = params.key ?: 0
        val isAppend = params is Prepend<*>
        val pageSize = params.loadSize
        // A Prepend near the start shrinks to the rows before key: key 5 with pageSize 20 gives
        // limit 5 at offset 0, while key 50 gives limit 20 at offset 30.
        val limit =
            when {
                (isAppend && key < pageSize) -> key
                else -> pageSize
            }
        // A Refresh key past the end is clamped to the last full page: itemCount 45, pageSize 20,
        // key 60 gives offset 25.
        val offset =
            when (params) {
                is Prepend<*> -> if (key < pageSize) 0 else key - pageSize
                is RefreshResult<*> -> key
                is Refresh<*> -> if (key >= itemCount) max(0, itemCount - pageSize) else key
            }
        val sql = "SELECT * FROM ( ${sourceQuery.sql} ) LIMIT $limit OFFSET $offset"
        // Copying the arguments binds the source placeholders inside the wrapped SQL; the finally
        // block closes the cursor and releases the query even if convertRows throws.
        val itemQuery = RoomSQLiteQuery.acquire(sql, sourceQuery.argCount).apply { copyArgumentsFrom(sourceQuery) }
        val itemCursor = db.query(itemQuery)
        val items: List<T> =
            try {
                convertRows(itemCursor)
            } finally {
                itemCursor.close()
                itemQuery.release()
            }

        // we assume we have reached the end if we don't receive a full page of items.

        val lastIndex = offset + items.size

        // A short or empty page, or one reaching itemCount, ends appending; otherwise offset 20
        // with 20 items and itemCount 45 yields nextKey 40 and itemsAfter 5.
        val nextKey: Int? =
            when {
                items.isEmpty() -> null
                items.size < limit -> null

                lastIndex >= itemCount -> {
                    null
                }

                else -> lastIndex
            }
        // prevKey is this page's own offset, so a Prepend from it loads the rows just before this
        // page.
        val prevKey = if (offset <= 0 || items.isEmpty()) null else offset

        return Page(
            data = items,
            prevKey = prevKey,
            nextKey = nextKey,
            itemsBefore = offset,
            itemsAfter = max(0, itemCount - lastIndex),
        )
    }
}
