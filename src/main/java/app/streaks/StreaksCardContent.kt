/*
 * Renders a streak card body: a full-width rounded progress bar, with one day node per milestone
 * day drawn over it in the same box. The box's measured width is passed to every node, and the
 * last milestone in the list is marked as the current day.
 */
package app.streaks

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap

import tokens.Dimens
import tokens.Sizes

@Composable
public fun StreaksCardContent(
    progress: Float,
    backgroundColor: Color,
    foregroundColor: Color,
    streaksData: StreaksCardUiModel,
    modifier: Modifier = Modifier,
) {
    BoxWithConstraints(modifier = modifier) {
        val progressSize = Dimens.X6
        val streakNodeSize = Dimens.X24
        val streakNodeShape = Sizes.X16

        val size = maxWidth
        // Keyed on progress, so the provider lambda is rebuilt only when the value changes and
        // stays the same instance across other recompositions.
        val progressProvider = remember(progress) { { progress } }

        LinearProgressIndicator(
            progress = progressProvider,
            modifier =
                Modifier
                    .fillMaxWidth()
                    .height(progressSize.value)
                    .clip(CircleShape)
                    .background(backgroundColor),
            color = foregroundColor,
            trackColor = backgroundColor,
            strokeCap = StrokeCap.Round
        )
        // Only the last index is flagged as current, so for milestoneDays [7, 14, 21] only 21 is,
        // and an empty list draws no nodes.
        streaksData.milestoneDays.forEachIndexed { index, dayNumber ->
            StreakDayNode(
                streaksCardUiModel = streaksData,
                dayNumber = dayNumber,
                streakNodeSize = streakNodeSize.value,
                size = size,
                streakNodeShape = streakNodeShape.value,
                color = foregroundColor,
                isCurrentDay = index == streaksData.milestoneDays.size - 1 // Last one
            )
        }
    }
}
