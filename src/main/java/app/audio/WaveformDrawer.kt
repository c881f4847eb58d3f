/*
 * Serves as a Compose draw lambda: invoke reads the canvas size, scales every amplitude against
 * the largest, and draws one rounded vertical line per amplitude, while mode picks a 30-bar or
 * 40-bar spacing.
 */
package app.audio

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope

// Draws the amplitudes as vertical bars centred on the canvas' middle line.
class WaveformDrawer(
    private val barWidth: Float,
    private val amplitudes: ArrayList<Float>,
    private val color: Color,
    private val mode: Int,
) : (DrawScope) -> Unit {

    override fun invoke(scope: DrawScope) {
        when (mode) {
            0 -> {
                val height = scope.size.height
                val width = scope.size.width
                // Spreads 30 bars across the width: width 300 and barWidth 6 give (300 - 180) / 29
                // ≈ 4.14 between bars.
                val gap = (width - 30 * barWidth) / 29
                val centerY = height / 2.0f
                // The largest amplitude reaches half the canvas height; height 100, max 8 and
                // amplitude 4 give barHeight 25.
                val maxAmplitude = amplitudes.maxOrNull() ?: 1.0f
                amplitudes.forEachIndexed { index, amplitude ->
                    val x = barWidth / 2.0f + (barWidth + gap) * index
                    val barHeight = amplitude / maxAmplitude * centerY
                    val top = centerY - barHeight / 2
                    scope.drawLine(color, Offset(x, top), Offset(x, barHeight + top), barWidth, StrokeCap.Round)
                }
            }
            else -> {
                val height = scope.size.height
                val width = scope.size.width
                // This mode sizes for 40 bars with 39 gaps, and the first bar starts at x = 0 so
                // half of it falls outside the canvas.
                val gap = (width - 40 * barWidth) / 39
                val centerY = height / 2.0f
                val maxAmplitude = amplitudes.maxOrNull() ?: 1.0f
                amplitudes.forEachIndexed { index, amplitude ->
                    val x = (barWidth + gap) * index
                    val barHeight = amplitude / maxAmplitude * centerY
                    val top = centerY - barHeight / 2
                    scope.drawLine(color, Offset(x, top), Offset(x, barHeight + top), barWidth, StrokeCap.Round)
                }
            }
        }
    }
}
