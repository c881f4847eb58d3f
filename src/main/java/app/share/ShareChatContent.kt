/*
 * Lays out the shared chat as a full-width lazy list scrolled by the caller's LazyListState. Each
 * row is drawn by a ShareItemsRenderer built from the same items, title, scroll flag, styling and
 * selection callback.
 */
package app.share

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import dimens.Spacing
import kotlin.jvm.internal.Ref
import app.message.shared.SharedMessageUiModel
import app.compose2.StyledProps

@Composable
fun ShareChatContent(
    container: LazyListState,
    items: List<SharedMessageUiModel>,
    title: String,
    pendingScroll: Ref.BooleanRef,
    styledProps: StyledProps,
    onItemSelected: (SharedMessageUiModel) -> Unit,
    context: Context,
) {
    // The renderer is rebuilt on each recomposition and indexes into this same list, so its items
    // must match the count given to items below.
    val renderer = ShareItemsRenderer(items, title, pendingScroll, styledProps, onItemSelected, context)
    // One spacing value serves as both the outer padding and the gap between rows.
    val spacing = Spacing.X16.dp
    LazyColumn(
        modifier = Modifier.fillMaxWidth(),
        state = container,
        contentPadding = PaddingValues(spacing),
        verticalArrangement = Arrangement.spacedBy(spacing, Alignment.Top),
    ) {
        items(items.size) { index ->
            renderer.render(this, index)
        }
    }
}
