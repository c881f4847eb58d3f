/*
 * Lays out a row padded by containerModifier and centered on both axes. Its content is wrapped by
 * ComposeHelpers.loadingIndicator, which receives cornerRadius, backgroundColor and enabled. An
 * IconLabelContent is built from the remaining fields and invoked inside that wrapper.
 */
package components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.Dp
import app.ui.compose3.ComposeHelpers

internal class StyledChipContent(
    val containerModifier: PaddingValues,
    val cornerRadius: Dp,
    val backgroundColor: Color,
    val enabled: Boolean,
    val icon: Painter,
    val size: EditMode,
    val text: String,
    val textColor: Color
) {

    @Composable
    operator fun invoke() = Row(
        modifier = Modifier.padding(containerModifier),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
        content = {
            ComposeHelpers.loadingIndicator(
                cornerRadius,
                backgroundColor,
                enabled
            ) {
                // Fields are remapped here. cornerRadius also sets the icon size, backgroundColor
                // becomes the label's text color, and textColor becomes the icon tint. For
                // example, with a white backgroundColor and a black textColor, the label renders
                // white and the icon renders black.
                IconLabelContent(
                    icon = icon,
                    size = size,
                    text = text,
                    iconPadding = cornerRadius,
                    textColor = backgroundColor,
                    iconTint = textColor
                )()
            }
        }
    )
}
