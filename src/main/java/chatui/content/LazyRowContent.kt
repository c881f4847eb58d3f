/*
 * Builds the lazy row's content by registering one item per entry of items, each rendered by a
 * LazyRowItemContent that shares the same scope, repository, index, theme and extras.
 */
package chatui.content

import app.collections.ItemList
import app.coroutines2.CoroutineScope
import app.ui.compose.ListIndexLambda
import app.ui7.ChatRepository
import app.ui7.LazyListScope
import app.ui7.LazyListScopeImpl
import compose.AnimatableFloat
import compose.ComposableLambda
import compose.DataSource
import kotlin.Unit

class LazyRowContent(
    val items: ItemList,
    val scope: CoroutineScope,
    val state: ChatRepository,
    val index: Int,
    val theme: DataSource,
    val extras: AnimatableFloat
) : (LazyListScope) -> Unit {

    override fun invoke(lazyRow: LazyListScope) {
        // The scope passed in must be a LazyListScopeImpl, or the cast throws; the item count is
        // read from the list on each invocation.
        val itemList: List<*> = items
        // count, no key, content type, item content
        (lazyRow as LazyListScopeImpl).items(
            itemList.size,
            null,
            ListIndexLambda(1, itemList),
            ComposableLambda(
                LazyRowItemContent(itemList, scope, state, index, theme, extras),
                true,
                -1091073711
            )
        )
    }
}
