/*
 * Composer callback that redraws AnimationView with the item, content, modifier, config and style
 * captured at construction. The changed argument given to invoke is not read. The stored flag
 * words are passed through updateChangedFlags, and the lowest bit of the first word is set first.
 * Every kind value makes the same call.
 */
package app.ui.state2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import animation.AnimationView

class ContentLambda(
    private val item: Any?,
    private val content: () -> Unit,
    private val modifier: Any,
    private val config: Any,
    private val style: Any,
    private val changed: Int,
    private val changed2: Int,
    private val kind: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        when (kind) {
            0 -> AnimationView(this.item, this.content, this.modifier, this.config, this.style, composer, updateChangedFlags(this.changed or 1), updateChangedFlags(this.changed2))
            else -> AnimationView(this.item, this.content, this.modifier, this.config, this.style, composer, updateChangedFlags(this.changed or 1), updateChangedFlags(this.changed2))
        }
    }
}
