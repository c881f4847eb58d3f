/*
 * Saves a handler as a three-element list of current index, scroll offset passed through
 * IntRanges.range with bounds -0.5 and 0.5, and item count, the order
 * PairToEntryMapper.PAIR_MAPPER reads back.
 */
package app.ui.actions

import app.state4.SaverScope
import kotlin.jvm.functions.Function2
import ranges.IntRanges
import snapshots.FloatHolder

object TripleMapper : Function2<SaverScope, AttachmentPreviewHandler, List<Any?>?> {
    override fun invoke(
        scope: SaverScope,
        handler: AttachmentPreviewHandler
    ): List<Any?> {
        return listOf(
            handler.currentIndex(),
            IntRanges.range((handler.scrollPosition.offset as FloatHolder).floatValue(), -0.5f, 0.5f),
            handler.itemCount(),
        )
    }
}
