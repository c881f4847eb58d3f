/*
 * Draws a field's content and then a cursor line over it. The line's alpha is read from
 * cursorAlpha on each draw, so the current blink value is used every time.
 */
package app.datefield

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import app.dateinput.CursorStrokeWidth

class CursorDrawer(
    private val isFocused: Boolean,
    private val value: String,
    private val maxLength: Int,
    private val brush: Brush,
    private val cursorAlpha: () -> Float,
    private val field: DateField,
    private val variant: Int,
) : (ContentDrawScope) -> Unit {

    override fun invoke(scope: ContentDrawScope) {
        // Content is drawn first so the cursor line lies on top of it.
        scope.drawContent()
        val strokeWidth = if (variant == 0) CursorWidth else CursorStrokeWidth
        with(scope) {
            // The cursor sits on the left edge, or on the right edge once the field's last digit is entered.
            if (isFocused && value.length == maxLength) {
                // The left-edge line runs the full height at x = 0.
                drawLine(
                    brush,
                    Offset(0f, 0f),
                    Offset(0f, size.height),
                    strokeWidth.toPx(),
                    alpha = cursorAlpha(),
                )
            } else if (isFocused && value.length == field.span && maxLength == field.span - 1) {
                // The right edge needs the field to be focused, the value length to equal
                // field.span and maxLength to be exactly one less than field.span, for example
                // span 2 and maxLength 1. When neither case matches, no cursor is drawn.
                drawLine(
                    brush,
                    Offset(size.width, 0f),
                    Offset(size.width, size.height),
                    strokeWidth.toPx(),
                    alpha = cursorAlpha(),
                )
            }
        }
    }
}
