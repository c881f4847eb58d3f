/*
 * Captures the arguments of a SlotScaffold call, including its two changed-flag words, and emits
 * that scaffold again when called with a Composer. The Int supplied at call time plays no part in
 * the call.
 */
package app.ui.snackbar

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.updateChangedFlags
import compose.layout.n0_2

class ParameterizedLambda(
    val content: (Composer, Int) -> Unit,
    val types: ComposableLambda,
    val onPin: ComposableLambda,
    val topBar: ComposableLambda,
    val bottomBar: ComposableLambda,
    val item: ComposableLambda,
    val filterOnPinned: ComposableLambda,
    val isGrid: Boolean,
    val cardOptions: Float,
    val onLongClick: (Any?) -> Unit,
    val pinned: ComposableLambda,
    val items: ComposableLambda,
    val modifier: n0_2,
    val changed: Int,
    val changed1: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Only the first flag word gets bit 0 set, so a stored 0b110 becomes 0b111. The second
        // word below goes through updateChangedFlags without that OR.
        val flags = updateChangedFlags(this.changed or 1)
        val flags1 = updateChangedFlags(changed1)
        SlotScaffold(
            content, types, onPin, topBar, bottomBar, item, filterOnPinned, isGrid, cardOptions, onLongClick, pinned, items, modifier,
            composer, flags, flags1
        )
    }
}
