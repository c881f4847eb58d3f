/*
 * Renders one lazy-row item by reading the ItemData at itemIndex, resolving its title string and
 * remembering a click action and a load action. These are passed to b_2.m together with the
 * repository. The changed bits decide whether the body runs or the group is skipped, and each
 * action is rebuilt only when one of its inputs changed.
 */
package chatui.content

import app.coroutines2.CoroutineScope
import app.ui7.ChatRepository
import app.analytics4.KClassUtils
import chatui.model.ItemData
import compose.AnimatableFloat
import compose.Composer
import compose.ComposerEmpty
import compose.ComposerImpl
import compose.DataSource
import kotlin.Unit

class LazyRowItemContent(
    val items: List<*>,
    val scope: CoroutineScope,
    val state: ChatRepository,
    val index: Int,
    val theme: DataSource,
    val extras: AnimatableFloat
) : (androidx.compose.foundation.lazy.a_2, Int, Composer, Int) -> Unit {

    override fun invoke(lazyItem: androidx.compose.foundation.lazy.a_2, itemIndex: Int, composer: Composer, flags: Int) {
        var newFlags = flags
        // When the caller left these bits clear, 4 is added if lazyItem changed and 2 if not; bits
        // 32 and 16 do the same for itemIndex.
        if ((flags and 6) == 0) {
            newFlags = flags or (if ((composer as ComposerImpl).changed(lazyItem)) 4 else 2)
        }
        if ((flags and 48) == 0) {
            newFlags = newFlags or (if ((composer as ComposerImpl).changedInt(itemIndex)) 32 else 16)
        }
        val c2 = composer as ComposerImpl
        // The second argument is false only when newFlags masked with 147 equals 146; for example
        // newFlags 18 masks to 18, so the body runs.
        if (c2.shouldExecute(newFlags and 1, (newFlags and 147) != 146)) {
            val itemData = items[itemIndex] as ItemData
            c2.startReplaceGroup(257045696)
            val text = KClassUtils.stringResource(c2, itemData.titleRes)
            c2.startReplaceGroup(-1654270148)
            val scope2 = scope
            val z = (c2.changedInstance(scope2) or c2.changed(state))
                    // If bit 32 alone is set this is true without querying the composer, while bit
                    // 16 alone gives 16 xor 48 = 32, which is not above 32, so it is false.
                    or ((((newFlags and 112) xor 48) > 32 && c2.changedInt(itemIndex)) || (newFlags and 48) == 32)
            val w = c2.rememberedValue()
            var function0 = w
            // Rebuilt when scope, repository or itemIndex changed, or on first composition while
            // the slot is still empty.
            if (z || w === ComposerEmpty.empty) {
                function0 = ItemClickAction(scope2, itemIndex, state, theme)
                c2.updateRememberedValue(function0)
            }
            val onClick = function0 as Function0<*>
            c2.endGroup(false)
            c2.startReplaceGroup(-1654264547)
            val please = c2.changedInt(index) or
                    ((((newFlags and 112) xor 48) > 32 && c2.changedInt(itemIndex)) || (newFlags and 48) == 32)
            val z2 = c2.rememberedValue()
            var function1 = z2
            if (please || z2 === ComposerEmpty.empty) {
                function1 = ItemLoadAction(index, itemIndex, extras, theme)
                c2.updateRememberedValue(function1)
            }
            val onLoad = function1 as Function1<*, *>
            c2.endGroup(false)
            // The last argument keeps newFlags bits 2 to 64, shifts them left by 3, masks with 896
            // and adds 6; for example 36 becomes 288, then 256, then 262.
            android.support.v4.media.session.b_2.m(
                text, itemIndex, onClick, state, onLoad, c2,
                (((newFlags and 126) shl 3) and 896) or 6
            )
            // Closes the group opened before the title lookup; each startReplaceGroup here needs a
            // matching endGroup.
            c2.endGroup(false)
        } else {
            c2.skipToGroupEnd()
        }
    }
}
