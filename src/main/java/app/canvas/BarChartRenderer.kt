/*
 * Draws the last barCount values as vertically centred rounded bars across a DrawScope. The corner
 * radius is kept in a shared MutableState, and each bar is coloured active or inactive by its
 * horizontal position.
 */
package app.canvas

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp
import app.waveform.BarColors

class BarChartRenderer(
    private val spacingFraction: Float,
    private val barCount: Int,
    private val heightFraction: Float,
    private val maxCount: Int,
    private val maxValue: Int,
    private val values: List<Number>,
    private val colors: BarColors,
    private val sizeState: MutableState<CornerRadius>
) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) {
        val w = scope.size.width
        val h = scope.size.height
        val spacingWidth = w * spacingFraction
        // Example: width 300 and spacingFraction 0.2 leave 240 for ten bars, 24 each, with the
        // other 60 split over nine gaps.
        val barWidth = (w - spacingWidth) / barCount
        val spacing = spacingWidth / (barCount - 1)
        // Although named a height, this value is compared with bar x positions below: bars whose
        // centre lies left of it get activeColor.
        val maxBarHeight = w * heightFraction * maxCount / maxValue
        val midY = h / 2f

        // Writes only when the bar width changed, so a redraw at the same size leaves the state
        // untouched.
        if (sizeState.value.x != barWidth ||
            sizeState.value.y != barWidth) {
            sizeState.value = CornerRadius(barWidth, barWidth)
        }

        // With more values than barCount only the newest barCount are drawn; with fewer, drawing
        // starts at the first value.
        val start = maxOf(0, values.size - barCount)
        val minimum = with(scope) { 4.dp.toPx() }

        for (i in start until values.size) {
            // A value is scaled by the full canvas height, and a bar is never drawn shorter than
            // 4dp.
            val barHeight = maxOf((values[i].toFloat() * h), minimum)
            val pos = Offset((barWidth + spacing) * (i - start), midY - barHeight / 2)

            scope.drawRoundRect(
                color = if (barWidth / 2 + pos.x < maxBarHeight) colors.activeColor else colors.inactiveColor,
                topLeft = pos,
                size = Size(barWidth, barHeight),
                cornerRadius = sizeState.value,
            )
        }
    }
}
