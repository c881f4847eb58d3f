/*
 * Configures a graphics event from dp sizes. It sets a ToggleEvent effect only when both scaled
 * sides are positive, otherwise null, then applies the default shape and the clip flag.
 */
package app.drawing

import graphics.ActionEvent
import graphics.ColorProvider
import graphics.ToggleEvent
import kotlin.jvm.internal.Lambda

class SizedShapeLambda(
    val widthDp: Float,
    val heightDp: Float,
    val mode: Int,
    val clip: Boolean,
) : Lambda<Unit>(1), (Any?) -> Unit {

    override fun invoke(event: Any?) {
        val shape = ColorProvider.defaultShape
        event as ActionEvent
        // Converts dp to pixels, for example 4 dp at density 2.5 gives 10.
        val width = event.layerDensity.density * widthDp
        val height = event.layerDensity.density * heightDp

        event.setEffect(
            if (width > 0f && height > 0f) {
                ToggleEvent(width, height, mode)
            } else {
                null
            }
        )
        event.setShape(shape)
        event.setClip(clip)
    }
}
