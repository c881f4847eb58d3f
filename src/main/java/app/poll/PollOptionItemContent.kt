/*
 * Renders one entry of a lazy poll-option list as a draggable row. The invoke method reads the
 * option at the requested index from the list captured at construction. It wraps a PollReorderItem
 * for that option in a remembered composable lambda and passes it to ReorderableItem, along with
 * the shared reorder state and the option's id.
 */
package app.poll

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.rememberComposableLambda
import app.chat.input.ReorderableState
import app.reorder.ReorderableItem

class PollOptionItemContent(
    private val options: List<ReactionItem>,
    private val reorderableState: ReorderableState,
    private val spacing: Float,
    private val optionsState: MutableState<List<ReactionItem>>,
    private val context: Context,
    private val onChanged: (List<ReactionItem>) -> Unit,
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(
        LazyColumn: LazyItemScope,
        index: Int,
        composer: Composer,
        n: Int,
    ) {
        // Folds whether LazyColumn and index changed into the change bits, but only when the
        // caller left those bits undecided.
        var dirty = if (n and 6 == 0) (if (composer.changed(LazyColumn)) 4 else 2) or n else n
        if (n and 0x30 == 0) {
            dirty = dirty or (if (composer.changed(index)) 32 else 16)
        }
        // nothing changed since the last composition
        if (dirty and 0x93 == 146 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        // Throws if index falls outside the list captured at construction.
        val option = options[index]
        composer.startReplaceGroup(-191161685)
        // delegate dragging UI to ReorderableItem
        val itemContent = rememberComposableLambda(
            403925356,
            true,
            PollReorderItem(spacing, option, optionsState, index, context, onChanged),
            composer,
        )
        // Passing option.id as the key lets the drag state follow the option rather than its
        // position.
        ReorderableItem(
            LazyColumn,
            reorderableState,
            option.id,
            null,
            false,
            null,
            itemContent,
            composer,
            dirty and 0xe or 0x180000,
        )
        composer.endReplaceGroup()
    }
}
