/*
 * Builds a chat screen's lazy list by adding items to the given LazyListScope in display order.
 * The messages become one run of items rendered by ListItemContent kind 3. Depending on
 * actionsBelowList, slot items (kinds 9 to 12) come before the messages, or the block-user button
 * and slot kind 13 come after them. onEvent feeds the slots and the button, while onItemEvent
 * reaches only the message items.
 */
package app.chat.messages2

import app.chat.ui4.ListItemContent
import app.ui.chat.ChatSlotContent
import app.ui.lambda.ComposableLambda
import app.ui.lazy.ListContentType
import app.ui7.LazyListScope
import app.ui.lazylist.LazyListScopeImpl
import kotlin.Unit
import java.util.ArrayList

class MessageListLazyColumnContent(
    private val actionsBelowList: Boolean,
    private val messages: ArrayList<Any>,
    private val onEvent: (Any) -> Unit,
    private val onItemEvent: (Any) -> Unit,
    private val isBlocked: Boolean,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        val _this = p1 as LazyListScope
        // Slot items go above the list unless the actions are shown below it.
        if (!actionsBelowList) {
            LazyListScope.item(
                _this,
                ComposableLambda(
                    ChatSlotContent(9, onEvent),
                    true,
                    -373079309,
                ),
            )
            LazyListScope.item(
                _this,
                ComposableLambda(
                    ChatSlotContent(10, onEvent),
                    true,
                    -1820441444,
                ),
            )
            LazyListScope.item(
                _this,
                ComposableLambda(
                    ChatSlotContent(11, onEvent),
                    true,
                    1437515451,
                ),
            )
            LazyListScope.item(
                _this,
                ComposableLambda(
                    ChatSlotContent(12, onEvent),
                    true,
                    400505050,
                ),
            )
        }
        // The count is read once here, so the list declares as many message items as messages
        // holds at this call.
        val size = messages.size
        val contentType = ListContentType(7, EmptyMessageLambda, messages)
        val itemContent = ComposableLambda(
            ListItemContent(3, messages, onItemEvent),
            true,
            -632812321,
        )
        val listScope = _this as LazyListScopeImpl
        // The null argument supplies no key function; the content type comes from ListContentType
        // kind 7 over the same messages list.
        listScope.items(size, null, contentType, itemContent)
        // The block-user button appears only in this layout, right after the messages and before
        // slot 13; isBlocked affects only its label.
        if (actionsBelowList) {
            LazyListScope.item(
                listScope,
                ComposableLambda(
                    BlockUserButtonItem(onEvent, isBlocked),
                    true,
                    -722528612,
                ),
            )
            LazyListScope.item(
                listScope,
                ComposableLambda(
                    ChatSlotContent(13, onEvent),
                    true,
                    -68136443,
                ),
            )
        }
    }
}
