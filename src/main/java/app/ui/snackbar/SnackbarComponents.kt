/*
 * Builds snackbars from layered composables. MessageSnackbar reads a message's details, turns its
 * action label and dismiss flag into optional slots, and hands them to SnackbarLayout.
 * SnackbarLayout wraps a SnackbarBodyLambda in ContainerSurface, using theme-token defaults for
 * shape, colors and elevation. SnackbarRow places the text, action and dismiss pieces as tagged
 * children of one Layout measured by SnackbarRowMeasurePolicy. The Float constants are spacing
 * values that become dp where they are used.
 */
package app.ui.snackbar

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import tokens.SnackbarStyleTokens

object SnackbarComponents {

    @Composable
    fun SnackbarLayout(
        modifier: Modifier = Modifier,
        action: (@Composable () -> Unit)?,
        dismissAction: (@Composable () -> Unit)? = null,
        shape: Shape = shapeFromToken(SnackbarStyleTokens.containerShape),
        containerColor: Color = colorFromToken(6),
        contentColor: Color = colorFromToken(SnackbarStyleTokens.textColor),
        actionColor: Color = colorFromToken(5),
        dismissColor: Color = colorFromToken(SnackbarStyleTokens.dismissColor),
        content: @Composable () -> Unit,
    ) {
        // Container and content colors go to the surface. The action, dismiss slot and their two
        // colors travel inside SnackbarBodyLambda.
        ContainerSurface(
            modifier,
            shape,
            containerColor,
            contentColor,
            shadowElevation = SnackbarStyleTokens.containerElevation,
            content = SnackbarBodyLambda(action, content, dismissAction, actionColor, dismissColor),
        )
    }

    /**
     * These are plain Float values that callers convert with .dp, so textPadding.dp yields 6.dp.
     */
    const val minHeight = 30f
    
    // Padding values
    const val horizontalPadding = 16f
    const val verticalPadding = 8f // end padding when there is no dismiss action
    const val textPadding = 6f // vertical padding around the text
    const val actionPadding = 8f

    const val maxWidth = 600f

    @Composable
    fun MessageSnackbar(
        message: SnackbarMessage,
        modifier: Modifier = Modifier,
        shape: Shape = shapeFromToken(SnackbarStyleTokens.containerShape),
        containerColor: Color = colorFromToken(6),
        contentColor: Color = colorFromToken(SnackbarStyleTokens.textColor),
        actionColor: Color = colorFromToken(5),
        actionContentColor: Color = colorFromToken(5),
        dismissColor: Color = colorFromToken(SnackbarStyleTokens.dismissColor),
    ) {
        // Requires a SnackbarMessageImpl; any other SnackbarMessage implementation fails this cast
        // with a ClassCastException.
        val details = (message as SnackbarMessageImpl).details
        val actionLabel = details.actionLabel
        // The action slot only exists when the message has an action label
        val action: (@Composable () -> Unit)? =
            if (actionLabel != null) SnackbarActionLambda(0, actionColor, message, actionLabel) else null
        // The dismiss slot and the body both come from SnackbarMessageSlotLambda and are told
        // apart by variant 1 versus 0.
        val dismissAction: (@Composable () -> Unit)? =
            if (details.hasDismissAction) SnackbarMessageSlotLambda(message, 1) else null
        // Arguments bind by position, so actionContentColor fills SnackbarLayout's actionColor
        // parameter. This function's own actionColor reaches only SnackbarActionLambda. The
        // incoming modifier first gets 12dp padding on every side.
        SnackbarLayout(
            modifier.padding(12.dp),
            action,
            dismissAction,
            shape,
            containerColor,
            contentColor,
            actionContentColor,
            dismissColor,
            SnackbarMessageSlotLambda(message, 0),
        )
    }

    @Composable
    fun SnackbarRow(
        text: @Composable () -> Unit,
        action: (@Composable () -> Unit)?,
        dismissAction: (@Composable () -> Unit)?,
        textStyle: TextStyle,
        actionColor: Color,
        dismissColor: Color,
    ) {
        // Children are emitted in a fixed order: text first, then the action and the dismiss
        // action only when present, each tagged by layoutId. End padding is 8dp without a dismiss
        // action and 0dp with one. remember keeps a single measure policy instance across
        // recompositions.
        Layout(
            content = {
                // Text content with vertical padding
                Box(Modifier.layoutId("text").padding(vertical = textPadding.dp)) {
                    text()
                }
                // Action button if provided
                if (action != null) {
                    Box(Modifier.layoutId("action")) {
                        // The action gets both a content color and the row's text style, while the
                        // dismiss action below receives only a color.
                        CompositionLocalProvider(
                            LocalContentColor provides actionColor,
                            LocalTextStyle provides textStyle,
                            content = action,
                        )
                    }
                }

                // Dismiss action if provided
                if (dismissAction != null) {
                    Box(Modifier.layoutId("dismissAction")) {
                        CompositionLocalProvider(LocalContentColor provides dismissColor, content = dismissAction)
                    }
                }
            },
            modifier = Modifier.padding(
                start = horizontalPadding.dp,
                end = if (dismissAction == null) verticalPadding.dp else 0.dp,
            ),
            measurePolicy = remember { SnackbarRowMeasurePolicy() },
        )
    }
}
