/*
 * Draws one MessageItem through ItemViews.itemView and skips the work when the item is unchanged
 * and the composer allows skipping.
 */
package app.feature

import app.message.MessageItem
import app.rendering.ItemViews
import app.runtime.Composer
import app.runtime.ComposerImpl

object DisplayContent : Function3<MessageItem, Composer, Int, Unit> {
    override fun invoke(it: MessageItem, composer: Composer, changed: Int) {
        var flags = changed
        if ((flags and 6) == 0) {
            val tmp = if ((composer as ComposerImpl).changed(it)) 4 else 2
            flags = flags or tmp
        }
        // For example, changed=16 with an unchanged item gives 18 and is skipped. changed=0 gives
        // 2, which still renders.
        if ((flags and 19) == 18 && (composer as ComposerImpl).skipping) {
            composer.skipToGroupEnd()
        } else {
            val tmp = flags and 14
            ItemViews.itemView(it, null, composer, tmp, 2)
        }
    }
}
