/*
 * Draws an optional icon followed by a text label, picking the label style from the size value. An
 * instance is used as a callable composable: build it with its fields, then invoke it inside a
 * composable scope.
 */
package components

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.Dp
import app.metrics.ThemeLocals
import app.metrics.TypographySet
import spacing.Dimens

internal class IconLabelContent(
    val icon: Painter?,
    val size: EditMode,
    val text: String,
    val textColor: Color,
    val iconPadding: Dp,
    val iconTint: Color
) {
    @Composable
    operator fun invoke() {
        // When icon is null, both the icon and the spacer after it are skipped, so the label
        // starts flush.
        icon?.let {
            // The icon's width and height both come from iconPadding, and a null content
            // description marks it as decorative for accessibility services.
            Icon(
                painter = it,
                contentDescription = null,
                modifier = Modifier.size(iconPadding),
                tint = iconTint
            )
            Dimens.X4.Spacer()
        }

        // The when covers Medium and Small; the cast throws ClassCastException if the theme's
        // labels are not a TypographySet.
        val textStyle = when (size) {
            EditMode.Medium -> (ThemeLocals.typography.labels as TypographySet).defaultStyle
            EditMode.Small -> (ThemeLocals.typography.labels as TypographySet).smallStyle
        }

        Text(
            text = text,
            color = textColor,
            style = textStyle
        )
    }
}
