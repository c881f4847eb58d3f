/*
 * Fills a lazy list with one draggable PollOptionItemContent row per option in optionsState, keyed
 * by option id and sharing one ReorderableState. Every row gets the same list snapshot, spacing,
 * context and change callback, so all rows edit the same state.
 */
package app.poll

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import app.chat.input.ReorderableState

class PollSwitchListBuilder(
    private val optionsState: MutableState<List<ReactionItem>>,
    private val reorderableState: ReorderableState,
    private val spacing: Float,
    private val context: Context,
    private val onChanged: (List<ReactionItem>) -> Unit,
) : Function1<LazyListScope, Unit> {
    override fun invoke(LazyColumn: LazyListScope) {
        // A single read per invoke keeps the count, keys and rows consistent, and ids must be
        // unique to be valid lazy-list keys.
        val options = optionsState.value

        LazyColumn.items(
            count = options.size,
            key = { index -> options[index].id },
            contentType = { null },
            itemContent = composableLambdaInstance(
                -1091073711,
                true,
                PollOptionItemContent(options, reorderableState, spacing, optionsState, context, onChanged),
            ),
        )
    }
}
