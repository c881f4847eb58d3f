/*
 * Stores the arguments for one of two composable calls and replays them with a composer: kind 0
 * draws a ChatViewModel2 image through ImageComposables.drawImage, and kind 1 renders host content
 * for a HostState. Both branches set bit 1 on the stored flags and pass them through
 * updateChangedFlags, ignoring the changed value given to invoke.
 */
package image.loading

import app.analytics.HostLayouts
import app.material.HostState
import app.ui.compose.Modifier2
import compose.Composer
import compose.ComposerEmptyValue
import kotlin.Unit

class ParamLambda : (Composer, Int) -> Unit {
    val kind: Int
    val first: Any?
    val modifier: Modifier2
    /**
     * Holds the content description for kind 0 and the three-argument content lambda for kind 1,
     * so the cast in invoke must match kind.
     */
    val second: Any?
    val flags: Int

    constructor(hostState: HostState, modifier: Modifier2, content: Function3<Any?, Any?, Any?, Any?>, flags: Int) {
        this.kind = 1
        this.first = hostState
        this.modifier = modifier
        this.second = content
        this.flags = flags
    }

    constructor(modifier: Modifier2, model: ChatViewModel2, contentDescription: String?, flags: Int) {
        this.kind = 0
        this.modifier = modifier
        this.first = model
        this.second = contentDescription
        this.flags = flags
    }

    override fun invoke(composer: Composer, changed: Int) {
        when (kind) {
            0 -> {
                val updatedFlags = ComposerEmptyValue.updateChangedFlags(flags or 1)
                ImageComposables.drawImage(modifier, first as ChatViewModel2, second as String?, composer, updatedFlags)
            }
            else -> {
                val updatedFlags = ComposerEmptyValue.updateChangedFlags(flags or 1)
                HostLayouts.hostContent(
                    first as HostState, modifier, second as Function3<Any?, Any?, Any?, Any?>,
                    composer, updatedFlags
                )
            }
        }
    }
}
