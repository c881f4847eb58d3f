/*
 * Thin composable that forwards every argument to ui.button.Button, renaming text to buttonText,
 * iconContentDescription to contentDescription and isLoading to loading. The spinner and the
 * blocking of taps while loading are left to Button.
 */
package buttons

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import ui.button.Button

/**
 * The app's main call-to-action button: a full-colour accent button with its label (and an
 * optional leading icon). While isLoading is true it shows a spinner instead and takes no taps.
 */
@Composable
fun PrimaryButton(
    onClick: () -> Unit,
    text: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    isLoading: Boolean = false,
    icon: Painter? = null,
    iconContentDescription: String? = null,
) {
    Button(
        onClick = onClick,
        buttonText = text,
        modifier = modifier,
        enabled = enabled,
        icon = icon,
        contentDescription = iconContentDescription,
        loading = isLoading,
    )
}
