/*
 * Draws the content and then, when drawBorder is set, paints one filled circle over it near the
 * top-right corner, sized from half the width.
 */
package ui.border

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.unit.Dp
import kotlin.math.sqrt

class GlowBorderDrawer(
    private val strokeWidth: Dp,
    private val cornerScale: Float,
    private val color: Color,
    private val drawBorder: Boolean,
) : (ContentDrawScope) -> Unit {

    override fun invoke(p1: ContentDrawScope) {
        p1.drawContent()

        if (drawBorder) {
            val centerX = p1.size.width / 2f

            // Example: a width of 100px and a strokeWidth of 10px give centerX 50 and baseRadius
            // 60, so the circle's center lands near (92.4, 7.6).
            val baseRadius = with(p1) { strokeWidth.toPx() } + centerX

            // Point on the diagonal toward the top-right, baseRadius away from the center
            val center = Offset(
                x = baseRadius / sqrt(2f) + centerX,
                y = centerX - baseRadius / sqrt(2f)
            )

            // The radius scales half the width, so a cornerScale of 0.2 on a 100px width gives a
            // 10px circle.
            p1.drawCircle(
                color = color,
                radius = centerX * cornerScale,
                center = center
            )
        }
    }
}
