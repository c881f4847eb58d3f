/*
 * Draws a speech-bubble shape: it unpacks the draw area's width and height, builds a path from
 * points and 90-degree corner arcs, then passes it with the stored color to d_2.j0. The mirrored
 * flag picks which top corner stays square and carries a point set tailLength beyond that side: x
 * = -tailLength on the left when mirrored, x = width + tailLength on the right otherwise.
 */
package app.chat3

import android.graphics.RectF
import m1.i_2
import o1.d_2

class BubbleBackground(
    private val color: Long,
    private val mirrored: Boolean
) : (d_2) -> Unit {
    override fun invoke(drawScope: d_2) {
        // The packed size holds the width and height as float bits in the high and low 32 bits.
        val width = Float.fromBits((drawScope.t0().v() shr 32).toInt())
        val height = Float.fromBits((drawScope.t0().v() and 4294967295L).toInt())
        val tailLength = drawScope.r0(8f)
        val radius = drawScope.r0(12f)
        val rect = i_2.a()
        val internalPath = rect.a

        // Appends a quarter-circle arc inside the given oval bounds.
        fun arc(left: Float, top: Float, right: Float, bottom: Float, startAngle: Float) {
            // One RectF is created on first use and reused by every arc call; arcTo with false
            // joins each arc to the current point by a line instead of starting a new contour.
            if (rect.b == null) {
                rect.b = RectF()
            }
            rect.b!!.set(left, top, right, bottom)
            internalPath.arcTo(rect.b!!, startAngle, 90f, false)
        }

        if (mirrored) {
            rect.e(-tailLength, 0f)
            rect.d(width - radius, 0f)
            val diameter = 2 * radius
            val arcLeft = width - diameter
            // For example, with radius 12 and width 200 the box is (176, 0, 200, 24), and the
            // clockwise sweep from 270 degrees runs from (188, 0) to (200, 12), rounding the
            // top-right corner.
            arc(arcLeft, 0f, width, diameter, 270f)
            rect.d(width, height - radius)
            val arcTop = height - diameter
            arc(arcLeft, arcTop, width, height, 0f)
            rect.d(radius, height)
            arc(0f, arcTop, diameter, height, 90f)
            rect.d(0f, tailLength)
            rect.b()
        } else {
            rect.e(0f, radius)
            val diameter = 2 * radius
            arc(0f, 0f, diameter, diameter, 180f)
            rect.d(width + tailLength, 0f)
            rect.d(width, tailLength)
            rect.d(width, height - radius)
            val arcLeft = width - diameter
            val arcTop = height - diameter
            arc(arcLeft, arcTop, width, height, 0f)
            rect.d(radius, height)
            arc(0f, arcTop, diameter, height, 90f)
            rect.b()
        }
        d_2.j0(drawScope, rect, color, 0f, null, 60)
    }
}
