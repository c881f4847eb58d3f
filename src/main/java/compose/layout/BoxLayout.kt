/*
 * Supplies the column measure policy for a composable. When arrangement and alignment are
 * Arrangements.Top and Alignment.Start it returns one shared default instance; otherwise it caches
 * a policy in the composer's remembered slot. Each path opens and closes its own composer group
 * with a different key, so the remembered value belongs only to the non-default group.
 */
package compose.layout

import runtime.Composer
import runtime.ComposerImpl
import runtime.SlotValues
import app.display.Alignment
import app.display.HorizontalAlignment

object BoxLayout {
    @JvmField
    val DefaultColumnPolicy = BoxMeasurePolicy(Arrangements.Top, Alignment.Start)

    @JvmStatic
    fun rememberColumnPolicy(
        verticalArrangement: ElevationSpec,
        horizontalAlignment: HorizontalAlignment,
        composer: Composer,
        changed: Int,
    ): BoxMeasurePolicy {
        if (verticalArrangement == Arrangements.Top && horizontalAlignment == Alignment.Start) {
            val composerImpl = composer as ComposerImpl
            composerImpl.startGroup(346089448)
            composerImpl.endGroup(false)
            return DefaultColumnPolicy
        }
        val composerImpl = composer as ComposerImpl
        composerImpl.startGroup(346143295)
        // An argument counts as changed when its flags say so, or when they are unknown and the composer sees a change.
        val invalid = ((((changed and 0xe) xor 6) > 4 && composerImpl.changed(verticalArrangement)) || (changed and 6) == 4) or
            ((((changed and 0x70) xor 0x30) > 32 && composerImpl.changed(horizontalAlignment)) || (changed and 0x30) == 32)
        var value = composerImpl.rememberedValue()
        // A new policy is built only when an argument changed or nothing is remembered yet in this
        // group; otherwise the earlier instance is returned, so unchanged inputs keep the same
        // object across recompositions.
        if (invalid || value === SlotValues.EMPTY) {
            value = BoxMeasurePolicy(verticalArrangement, horizontalAlignment)
            composerImpl.updateRememberedValue(value)
        }
        val boxMeasurePolicy = value as BoxMeasurePolicy
        composerImpl.endGroup(false)
        return boxMeasurePolicy
    }
}
