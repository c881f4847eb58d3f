/*
 * Applies a DrawStyle to the text paint when the span's text is drawn. Fill sets a filled style,
 * while Stroke sets stroke width, miter, join and cap and clears the path effect.
 */
package draw.text

import android.graphics.Paint
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance
import drawstyle.DrawStyle
import drawstyle.Fill
import drawstyle.Stroke

class StrokeStyleSpan(val drawStyle: DrawStyle) :
    CharacterStyle(), UpdateAppearance {
    override fun updateDrawState(paint: TextPaint?) {
        if (paint == null) return
        val ds = drawStyle
        if (ds == Fill) {
            paint.setStyle(Paint.Style.FILL)
        } else if (ds is Stroke) {
            paint.setStyle(Paint.Style.STROKE)
            paint.setStrokeWidth(ds.width)
            paint.setStrokeMiter(ds.miter)
            // Codes outside 0..2 fall back to MITER and BUTT, and a DrawStyle that is neither Fill
            // nor Stroke leaves the paint unchanged.
            paint.setStrokeJoin(when (ds.join) {
                0 -> Paint.Join.MITER
                1 -> Paint.Join.ROUND
                2 -> Paint.Join.BEVEL
                else -> Paint.Join.MITER
            })
            paint.setStrokeCap(when (ds.cap) {
                0 -> Paint.Cap.BUTT
                1 -> Paint.Cap.ROUND
                2 -> Paint.Cap.SQUARE
                else -> Paint.Cap.BUTT
            })
            paint.setPathEffect(null)
        }
    }
}
