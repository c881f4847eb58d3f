/*
 * Shows a persistent, step-numbered tooltip over some content, driven by the Tooltip's visible
 * flag. TooltipHost passes content through when the tooltip is null; otherwise it keeps a
 * TooltipState, shows or dismisses it as visible changes, and wraps the content via TooltipAnchor
 * in a Material3 TooltipBox. TooltipContent draws the text, StepIndicator dots and a label that
 * runs buttonAction.
 */
@file:JvmName("TooltipKt")

package app.popup

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TooltipBox
import androidx.compose.material3.TooltipState
import androidx.compose.material3.rememberTooltipState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.dimens.Radius
import dimens.Dimens as Spacing
import app.modifier.appClickable
import app.text.AppText
import theme.AppTheme
import kotlinx.coroutines.launch

// Diameter of a single step dot.
internal val Padding = 8.dp

@Composable
internal fun TooltipContent(tooltip: Tooltip) {
    // One X8 value sets the column padding, the gap under the text and the button's inner padding.
    val spacing = Spacing.X8
    val padding = spacing.size
    Column(modifier = Modifier.fillMaxWidth().padding(padding)) {
        AppText(
            text = tooltip.text,
            style = AppTheme.typography.body.regular.style,
            modifier = Modifier.fillMaxWidth(),
            color = AppTheme.colors.text.primary,
        )
        spacing.Spacer()
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            StepIndicator(tooltip.step, tooltip.totalSteps)
            Box(
                modifier = Modifier
                    .clip(RoundedCornerShape(Radius.X4.size))
                    .appClickable(onClick = tooltip.buttonAction)
                    .padding(padding)
            ) {
                // The last step gets its own button label.
                AppText(
                    text = if (tooltip.step == tooltip.totalSteps) {
                        // Chosen only when step equals totalSteps exactly; a step past totalSteps
                        // still gets the other label.
                        stringResource(2132017450)
                    } else {
                        stringResource(2132017911)
                    },
                    style = AppTheme.typography.body.bold.style,
                    color = AppTheme.colors.text.primary,
                )
            }
        }
    }
}

@Composable
internal fun StepDot(color: Color, modifier: Modifier = Modifier) {
    // drawCircle with defaults is centred with half the smaller side as radius, so the 8.dp square
    // gives a 4.dp-radius dot.
    Canvas(modifier = modifier.size(Padding)) {
        drawCircle(color)
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun TooltipAnchor(
    modifier: Modifier,
    tooltip: Tooltip,
    tooltipState: TooltipState,
    content: @Composable () -> Unit,
) {
    // With focus and user input off, presses on the anchor never open or close the popup; only
    // TooltipHost's show and dismiss calls do.
    TooltipBox(
        positionProvider = remember { CenteredAbovePositionProvider() },
        tooltip = { TooltipContent(tooltip) },
        state = tooltipState,
        modifier = modifier,
        focusable = false,
        enableUserInput = false,
        content = { content() },
    )
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun TooltipHost(
    modifier: Modifier = Modifier,
    tooltip: Tooltip?,
    content: @Composable () -> Unit,
) {
    // Without a tooltip the content is shown as is.
    tooltip?.let {
        // Persistent, so the popup never times out and stays until dismiss; remembered inside the
        // non-null branch, so a tooltip going null and back gets a new state.
        val tooltipState = rememberTooltipState(isPersistent = true)
        val scope = rememberCoroutineScope()
        // Runs on first composition and again each time visible flips, cancelling the previous
        // run.
        LaunchedEffect(tooltip.visible) {
            if (tooltip.visible) {
                // Launched in the composition scope, not the effect's, so the show call is not
                // cancelled when the effect restarts.
                scope.launch { tooltipState.show() }
            } else {
                tooltipState.dismiss()
            }
        }
        TooltipAnchor(modifier, tooltip, tooltipState) { content() }
    } ?: content()
}

@Composable
internal fun StepIndicator(step: Int, totalSteps: Int) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(Spacing.X4.size),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // One dot per step, the current one highlighted.
        for (index in 1..totalSteps) {
            val color = if (index == step) {
                AppTheme.colors.brand.primary
            } else {
                AppTheme.colors.neutral.secondary.base
            }
            StepDot(color)
        }
    }
}
