package app.ui.compose2

import E1.T_2

/**
 * Draws the content and then a line under the segment at the position returned by [widthProvider].
 */
class DottedBorderDrawer(
    val widthProvider: () -> Float,
    val segments : Int,
    val color : Long
) : (T_2) -> Unit {
    override fun invoke(drawScope: T_2) {
        drawScope.a()

        val cardWidthPx = widthProvider()
        // The high 32 bits of the packed size hold the width as float bits, so each segment is
        // that width divided by segments.
        val segmentWidth = Float.fromBits((drawScope.a.j() shr 32).toInt()) / segments
        val wholeSegments = cardWidthPx.toInt()
        val wholeWidthPx = wholeSegments.toFloat()
        val fractionPx = cardWidthPx - wholeWidthPx
        // Gap shrinks from a full segment to zero as the fraction goes 0 to 0.5, then grows back;
        // e.g. fraction 0.25 gives half a segment.
        val gapWidth = if (fractionPx < 0.5f) {
            segmentWidth * (1 - (fractionPx * 2))
        } else {
            segmentWidth * ((fractionPx - 0.5f) * 2)
        }
        val restartX = if (fractionPx > 0) {
            wholeSegments + 1
        } else {
            wholeSegments
        }
        val line1StartX =
            (if (fractionPx < 0.5f) {
                (wholeWidthPx * segmentWidth) + (segmentWidth / 2)
            } else {
                (restartX * segmentWidth) + (segmentWidth / 2)
            }) - gapWidth / 2

        // Offsets are packed as the bits of two floats in one Long: x high, y low
        val startY = drawScope.r0(Bc.d_2.X2)
        // Masking the low word keeps a negative y's sign bits from overwriting x in the high word.
        val start = (line1StartX.toRawBits().toLong() shl 32) or (startY.toRawBits().toLong() and 0xffffffffL)
        val endY = drawScope.r0(Bc.d_2.X2)
        val end = ((line1StartX + gapWidth).toRawBits().toLong() shl 32) or (endY.toRawBits().toLong() and 0xffffffffL)
        val strokeWidth = drawScope.r0(Bc.d_2.X4)

        o1.d_2.K0(drawScope, color, start, end, strokeWidth, 0, 496)
    }
}
