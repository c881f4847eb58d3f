/*
 * Implements Density through a ScaleConverter: toSp packs the converted value with a fixed unit
 * constant, and toPx rejects non-Sp units with IllegalStateException.
 */
package ui.density

import app.channel.ChannelConfig
import app.fontscale.ScaleConverter

data class DensityWithConverter(
    override val density: Float,
    override val fontScale: Float,
    private val converter: ScaleConverter,
) : Density {
    // 4294967296L is the Sp unit type
    override fun toSp(px: Float) = ChannelConfig.pack(4294967296L, converter.pxToSp(px))

    override fun toPx(sp: TextUnit): Float {
        check(sp.isSp) { "Only Sp can convert to Px" }
        return converter.spToPx(sp.value)
    }
}
