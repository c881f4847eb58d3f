/*
 * Supplies an outlined, pill-shaped button styled from AppTheme. renderButton wraps the Material 3
 * OutlinedButton and picks the container colour from a remembered interaction source that it
 * passes to that button. When no border colour is given, it derives one from the enabled state,
 * and it draws its text through OutlinedButtonContent.
 */
package ui.button

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import app.ui.nav2.OutlinedButtonContent
import androidx.compose.foundation.BorderStroke
import theme.AppTheme

@JvmField
var backgroundThread: Thread? = null

@Composable
fun renderButton(
    onClick: () -> Unit,
    buttonText: String,
    modifier: Modifier,
    innerModifier: Modifier = Modifier,
    enabled: Boolean = true,
    containerColor: Color = Color.Unspecified,
    contentColor: Color = AppTheme.colors.accent.main,
    borderColor: Color = Color.Unspecified,
    pressedContainerColor: Color = AppTheme.colors.accent.variant,
    disabledContainerColor: Color = AppTheme.colors.accent.main.copy(alpha = 0.5f),
    disabledContentColor: Color = AppTheme.colors.accent.main,
    textStyle: TextStyle = AppTheme.typography.buttons.regular,
    singleLine: Boolean = true,
) {
    // This must be the same instance passed to OutlinedButton below, or the pressed state would
    // never change.
    val interactionSource = remember { MutableInteractionSource() }
    // The container takes the pressed colour while the button is held down
    val currentContainerColor =
        if (interactionSource.collectIsPressedAsState().value) pressedContainerColor else containerColor
    // Without an explicit border colour the border follows the content colour
    val currentBorderColor = if (borderColor == Color.Unspecified) {
        // For example, with borderColor left Unspecified and enabled false, the outline takes
        // disabledContentColor so it matches the dimmed text.
        if (enabled) contentColor else disabledContentColor
    } else {
        borderColor
    }
    // The fixed 40 dp height comes before the caller's modifier, so a later height from the caller
    // is held to 40 dp. wrapContentHeight lets the content keep its own height and sit centred
    // inside that.
    OutlinedButton(
        onClick = { onClick() },
        modifier = Modifier.height(40.dp).wrapContentHeight().then(modifier),
        enabled = enabled,
        shape = CircleShape,
        colors = ButtonDefaults.outlinedButtonColors(
            containerColor = currentContainerColor,
            contentColor = contentColor,
            disabledContainerColor = disabledContainerColor,
            disabledContentColor = disabledContentColor
        ),
        border = BorderStroke(1.dp, currentBorderColor),
        contentPadding = PaddingValues(horizontal = 24.dp),
        interactionSource = interactionSource,
        content = OutlinedButtonContent(buttonText, innerModifier, textStyle, singleLine, contentColor)
    )
}
