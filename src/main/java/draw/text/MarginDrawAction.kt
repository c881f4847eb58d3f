/*
 * Draws the BulletMarginSpan marker when invoked. It asks the owner's shape for an outline at the
 * packed size, then picks a drawing route by outline type. Each route centres the shape vertically
 * on y and starts it at x. Path outlines are drawn after a translate inside save and restore, and
 * the other outlines are drawn directly.
 */
package draw.text

import android.graphics.Canvas
import android.graphics.Paint
import graphics.GenericOutline
import graphics.PathFactory
import graphics.PathUtils
import graphics.RectangleOutline
import graphics.RoundedOutline
import telemetry.ComposerRememberHelper
import ui.density.LayoutDirection
import util.Helpers

class MarginDrawAction(
    val owner: BulletMarginSpan,
    val position: Long,
    val layoutDirection: Int,
    val canvas: Canvas,
    val paint: Paint,
    val x: Int,
    val y: Float
) : () -> Unit {

    override fun invoke() {
        // Any positive value counts as left-to-right; zero or negative gives right-to-left.
        val direction = if (layoutDirection > 0) LayoutDirection.Ltr else LayoutDirection.Rtl
        val outline = owner.shape.createOutline(position, direction, owner.textStyle)
        val left = x.toFloat()
        if (outline is GenericOutline) {
            canvas.save()

            val path = outline
            val bounds = path.bounds()
            val height = bounds.bottom - bounds.top
            // Centres the path's box on y; height 10 with y 20 puts its top at 15.
            val centerOffset = y - height / 2f
            canvas.translate(left, centerOffset)
            // Throws when a GenericOutline carries no path.
            val composePath = path.path ?: throw UnsupportedOperationException(
                "Unable to obtain android.graphics.Path"
            )
            canvas.drawPath(composePath.androidPath, paint)

            canvas.restore()
        } else if (outline is RoundedOutline) {
            val roundRect = outline.roundRect
            // Rounded rectangles that isSimple rejects become a path, and the rest use
            // drawRoundRect with one radius for both axes.
            if (!Helpers.isSimple(roundRect)) {
                val path = PathFactory.create()
                PathUtils.addRoundRect(path, roundRect)
                val height = roundRect.height()
                val centerOffset = y - height / 2f
                canvas.save()
                canvas.translate(left, centerOffset)
                canvas.drawPath(path.androidPath, paint)

                canvas.restore()
            } else {
                val leftOffset = roundRect.topLeftRadius
                // The x radius is stored in the upper 32 bits of the packed corner value.
                val radiusX = Float.fromBits((leftOffset shr 32).toInt())
                val height = roundRect.height()
                val centerOffset = y - (height / 2f)

                canvas.drawRoundRect(
                    left,
                    centerOffset,
                    left + (roundRect.width() * layoutDirection),
                    height / 2f + y,
                    radiusX,
                    radiusX,
                    paint
                )
            }
        } else if (outline is RectangleOutline) {
            val rect = outline.rect
            val top = rect.top
            // Half the rectangle's height; top 0, bottom 6 and y 20 span 17 to 23.
            val centerOffset = (rect.bottom - top) / 2f
            val rectLeft = rect.left
            canvas.drawRect(
                left,
                y - centerOffset,
                ComposerRememberHelper.horizontalEnd(rect.right, rectLeft, layoutDirection, left),
                y + centerOffset,
                paint
            )
        }
    }
}
