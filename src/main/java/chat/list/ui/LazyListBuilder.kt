/*
 * Fills a lazy list scope in a fixed order: an optional header slot, one entry per element of
 * `items`, then an optional footer slot. Each row gets a key and a content type from lambdas built
 * over the same list. Row rendering goes through `MessageItemContent`, which carries the view
 * state, the item content lambda and the footer content.
 */
package chat.list.ui

import app.chat.ui.SlotItemContent
import app.contenttype.ContentTypeLambdas
import app.items.ChatItemLambda
import app.keys.ItemKeyLambdas
import app.ui7.LazyListScope
import app.lazylist.LazyListScopeImpl
import compose.ComposableLambda
import compose.ComposeFunction5

class LazyListBuilder(val showHeader: Boolean, val hasHeaderDivider: Boolean, val items: List<*>, val showFooter: Boolean, val hasFooterDivider: Boolean, val headerContent: ComposableLambda, val state: ChatViewState, val itemContent: ComposeFunction5, val footerContent: ComposableLambda) : Function1<LazyListScope, Unit> {

    override fun invoke(scope: LazyListScope) {
        val showHeader = this.showHeader
        val headerContent = this.headerContent
        // The header appears only when `showHeader` is true and `hasHeaderDivider` is false. For
        // example, `showHeader` = true with `hasHeaderDivider` = true emits no header slot.
        if (showHeader && !this.hasHeaderDivider) {
            val headerItem = SlotItemContent(headerContent, 2)
            LazyListScope.item(scope, ComposableLambda(headerItem, true, 1221584109))
        }
        val keyFactory = ItemKeyLambdas(20)
        val items = this.items
        // The count is read once here, so the lazy list gets exactly this many entries for this
        // pass.
        val size = items.size
        val itemKey = ChatItemLambda(23, keyFactory, items)
        val itemContentType = ContentTypeLambdas(4, items)
        val footerContent = this.footerContent
        val state = this.state
        val itemContent = this.itemContent
        val content = MessageItemContent(items, state, itemContent, footerContent, 0)
        val composableContent = ComposableLambda(content, true, -1091073711)
        // The cast requires the caller's scope to be a `LazyListScopeImpl`; any other
        // implementation throws here.
        val scopeImpl = scope as LazyListScopeImpl
        scopeImpl.items(size, itemKey, itemContentType, composableContent)
        // The footer slot follows the same rule as the header: it appears only when shown and
        // without the divider flag.
        if (this.showFooter && !this.hasFooterDivider) {
            val footerItem = SlotItemContent(headerContent, 3)
            LazyListScope.item(scopeImpl, ComposableLambda(footerItem, true, 1133000086))
        }
        return Unit
    }
}
