/*
 * Renders one lazy-list row per index. When kind is 0 the item at that index is cast to
 * ChatChannel, and otherwise to Mate. Either one goes to ChannelNameFormatter.PurposeRow inside
 * its own replace group, together with purpose, purposes, badges and both click callbacks. The
 * change bits for scope and index are folded into a dirty mask, and that mask decides whether the
 * row is recomposed or skipped.
 */
package app.chat.items

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import app.chat.ui7.ChannelNameFormatter
import co.landero.luzia.core.navigation.usersession.model.NewChatPurpose
import kotlin.jvm.internal.Lambda
import app.solvilia.ChatChannel
import app.solvilia.Mate

class ChatPurposeItemsLambda(
    val items: List<Any>,
    val purpose: NewChatPurpose,
    val purposes: List<Any>,
    val badges: List<Any>,
    val onItemClick: Function1<Int, Unit>,
    val onItemLongClick: Function1<Int, Unit>,
    val kind: Int
) : Lambda<Unit>(4), Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, flags: Int) {
        // If flags carry no bits in 6, the scope's change state is worked out here: 4 if the scope
        // changed and 2 if not. The same is done for index at 28: 32 if it changed and 16 if not.
        var dirty = if ((flags and 6) == 0) {
            (if (composer.changed(scope)) 4 else 2) or flags
        } else {
            flags
        }
        if ((flags and 0x30) == 0) {
            dirty = dirty or if (composer.changed(index)) 32 else 16
        }
        // The row is skipped only when the masked bits equal 146, that is, bits 2, 16 and 128 are
        // set and bit 1 is clear. For example, dirty 0x92 skips, while 0xA2, where index changed,
        // masks to 0x82 and runs the row.
        if (composer.shouldExecute((dirty and 0x93) != 146, dirty and 1)) {
            if (kind == 0) {
                val c = items[index] as ChatChannel
                composer.startReplaceGroup(-711457669)
                // The last-but-one argument moves the index change bits into the callee's slot.
                // For example, dirty 32 (index changed) gives (32 shr 3) and 0xe = 4.
                ChannelNameFormatter.PurposeRow(
                    index, purpose, c, purposes, badges, onItemClick, onItemLongClick,
                    composer, ((dirty and 0x7e) shr 3) and 0xe, 0
                )
                composer.endReplaceGroup()
            } else {
                val mate = items[index] as Mate
                composer.startReplaceGroup(-710492546)
                ChannelNameFormatter.PurposeRow(
                    index, purpose, mate, purposes, badges, onItemClick, onItemLongClick,
                    composer, ((dirty and 0x7e) shr 3) and 0xe, 0
                )
                composer.endReplaceGroup()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
