/*
 * Draws one chat row per index. AI messages become AiMessageItem under the shared label; others
 * become UserMessageItem under the sender's name, with every press handler forwarding to the
 * selection callback. The shared pendingScroll flag is read before a user row and cleared after,
 * so only the first user row composed while it is set animates.
 */
package app.share

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import kotlin.jvm.internal.Ref
import app.message.shared.SharedMessageUiModel
import app.compose2.StyledProps

class ShareItemsRenderer(
    private val items: List<SharedMessageUiModel>,
    private val label: String,
    private val pendingScroll: Ref.BooleanRef,
    private val styledProps: StyledProps,
    private val onItemSelected: (SharedMessageUiModel) -> Unit,
    private val context: Context,
) {
    @Composable
    fun render(scope: androidx.compose.foundation.lazy.LazyItemScope, index: Int) {
        // index comes from items(items.size) in ShareChatContent, so it stays in range only while
        // both use the same list.
        val item = items[index]
        if (item.isAI) {
            AiMessageItem(
                label = label,
                text = item.message,
            )
        } else {
            val shouldAnimate = pendingScroll.element
            val onShortPress = remember(onItemSelected) {
                { selected: SharedMessageUiModel -> onItemSelected(selected) }
            }
            val onDoublePress = remember(onItemSelected) {
                { selected: SharedMessageUiModel -> onItemSelected(selected) }
            }
            val onLongPress = remember(context, onItemSelected) {
                { selected: SharedMessageUiModel -> onItemSelected(selected) }
            }
            // Unlike the other handlers, this one ignores its argument and reports this row's
            // item, which is why item is a key.
            val socialFactory = remember(onItemSelected, item) {
                { _: SharedMessageUiModel -> onItemSelected(item) }
            }
            UserMessageItem(
                label = item.name,
                shouldAnimate = shouldAnimate,
                text = item.message,
                styledProps = styledProps,
                onShortPress = onShortPress,
                onDoublePress = onDoublePress,
                onLongPress = onLongPress,
                socialFactory = socialFactory,
                accessibilityFactory = onItemSelected,
            )
            pendingScroll.element = false
        }
    }
}
