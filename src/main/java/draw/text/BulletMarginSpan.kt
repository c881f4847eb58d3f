/*
 * Draws a marker shape in a paragraph's leading margin, centred vertically on the line. It draws
 * only on the line where the span starts. Before a MarginDrawAction draws the shape, the paint is
 * set up from the draw style, alpha and brush. The brush branches put back the color, shader and
 * alpha they changed, and the style is restored at the end.
 */
package draw.text

import android.graphics.Canvas
import android.graphics.Paint
import android.text.Layout
import android.text.Spanned
import android.text.style.LeadingMarginSpan
import drawstyle.DrawStyle
import drawstyle.Fill
import drawstyle.Stroke
import graphics.ColorProvider
import graphics.ContentScale
import graphics.ShaderBrush
import graphics.SolidColor
import kotlin.math.abs
import numbers.Rounding
import ui.density.Density

class BulletMarginSpan(
    val shape: ContentScale,
    val markerWidth: Float,
    val spacing: Float,
    indent: Float,
    val brush: ColorProvider?,
    val alpha: Float,
    val drawStyle: DrawStyle,
    val textStyle: Density,
    width: Float
) : LeadingMarginSpan {
    /**
     * Marker width plus indent in whole pixels, for example 8 and 4.4 give 12.
     */
    val indentPx = Rounding.roundToInt(markerWidth + indent)
    val widthPx = Rounding.roundToInt(width) - indentPx

    /**
     * Reserves only the shortfall, so a widthPx of -2 gives a margin of 2 and zero or positive
     * values give none, on every line.
     */
    override fun getLeadingMargin(first: Boolean): Int =
        widthPx.takeIf { it < 0 }?.let { abs(it) } ?: 0

    override fun drawLeadingMargin(
        canvas: Canvas?,
        paint: Paint?,
        x: Int,
        direction: Int,
        top: Int,
        baseline: Int,
        bottom: Int,
        text: CharSequence?,
        start: Int,
        end: Int,
        first: Boolean,
        layout: Layout?
    ) {
        if (canvas == null) return
        val y = (top + bottom) / 2f
        // Clamped so the marker never starts before 0; x 5 with indentPx 12 gives 0.
        val xPos = if (x - indentPx < 0) 0 else x - indentPx
        // Lines that do not begin at this span's start draw nothing, so the marker appears once
        // per span.
        val spanStart = (text as Spanned).getSpanStart(this)
        if (spanStart != start || paint == null) return
        val prevStyle = paint.getStyle()

        val ds = drawStyle
        // Any other DrawStyle keeps the paint's style, and cap or join codes outside 0..2 fall
        // back to BUTT and MITER.
        if (ds == Fill) {
            paint.setStyle(Paint.Style.FILL)
        } else if (ds is Stroke) {
            paint.setStyle(Paint.Style.STROKE)
            paint.setStrokeWidth(ds.width)
            paint.setStrokeMiter(ds.miter)
            paint.setStrokeCap(when (ds.cap) {
                0 -> Paint.Cap.BUTT
                1 -> Paint.Cap.ROUND
                2 -> Paint.Cap.SQUARE
                else -> Paint.Cap.BUTT
            })
            paint.setStrokeJoin(when (ds.join) {
                0 -> Paint.Join.MITER
                1 -> Paint.Join.ROUND
                2 -> Paint.Join.BEVEL
                else -> Paint.Join.MITER
            })
            paint.setPathEffect(null)
        }

        // Marker width in the upper 32 bits, spacing in the lower 32 bits.
        val size = ((markerWidth.toRawBits().toLong() shl 32) or (spacing.toRawBits()
            .toLong() and 0xFFFFFFFFL))
        val action =
            MarginDrawAction(this, size, direction, canvas, paint, xPos, y)

        // Stays null when alpha is NaN, so the paint's own alpha is kept and nothing is restored.
        var originalAlpha: Int? = null
        val brush = brush
        // A brush that is neither SolidColor nor ShaderBrush skips drawing entirely.
        if (brush == null) {
            if (!alpha.isNaN()) {
                originalAlpha = paint.getAlpha()
                // Scales alpha from 0..1 to 0..255; 0.5 gives 127.5, which rint rounds to 128.
                paint.setAlpha(Math.rint((alpha * 255.0f).toDouble()).toFloat().toInt())
            }
            action()
            if (originalAlpha != null) paint.setAlpha(originalAlpha)
        } else if (brush is SolidColor) {
            val originalColor = paint.getColor()
            if (!alpha.isNaN()) {
                originalAlpha = paint.getAlpha()
                paint.setAlpha(Math.rint((alpha * 255.0f).toDouble()).toFloat().toInt())
            }
            paint.setColor(ColorProvider.toArgb(brush.color))
            action()
            paint.setColor(originalColor)
            if (originalAlpha != null) paint.setAlpha(originalAlpha)
        } else if (brush is ShaderBrush) {
            val originalShader = paint.getShader()
            if (!alpha.isNaN()) {
                originalAlpha = paint.getAlpha()
                paint.setAlpha(Math.rint((alpha * 255.0f).toDouble()).toFloat().toInt())
            }
            paint.setShader(brush.createShader(size))
            action()
            paint.setShader(originalShader)
            if (originalAlpha != null) paint.setAlpha(originalAlpha)
        }
        paint.setStyle(prevStyle)
    }
}
