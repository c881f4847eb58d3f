/*
 * Places a popup centered horizontally on its anchor and directly above it, held within the
 * window's width. It moves below the anchor only when it neither fits above nor overflows the
 * bottom below.
 */
package app.popup

import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.window.PopupPositionProvider

class CenteredAbovePositionProvider : PopupPositionProvider {
    override fun calculatePosition(
        anchorBounds: IntRect,
        windowSize: IntSize,
        layoutDirection: LayoutDirection,
        popupContentSize: IntSize
    ): IntOffset {
        val popupWidth = popupContentSize.width
        // Example: anchor left 100, width 40, popup width 80 gives 100 + (40 - 80) / 2 = 80.
        val xShow = anchorBounds.left + (anchorBounds.width - popupWidth) / 2
        val popupHeight = popupContentSize.height
        val yShow = anchorBounds.top - popupHeight
        val xShowCoercedMin = xShow.coerceAtLeast(0)
        // Pulls the popup back from the right edge: x 300, popup 80, window 350 gives min(380,
        // 350) - 80 = 270.
        val xShowCoercedMax = (xShowCoercedMin + popupWidth).coerceAtMost(windowSize.width) - popupWidth

        val popupFitsAbove = yShow >= 0

        // Shown below the anchor, the popup would run past the bottom of the window
        val popupTouchesTheBottom = anchorBounds.bottom + popupHeight > windowSize.height

        val yShowFinal = if (popupFitsAbove || popupTouchesTheBottom) { yShow } else { anchorBounds.bottom }


        return IntOffset(xShowCoercedMax, yShowFinal)
    }

}
