/*
 * Defines a shared rounded card shape and a composable that draws a bordered card holding a
 * circular icon beside two fixed lines of text. Every color comes from ThemeLocals.readNavigator:
 * surface.limit for the background, outline.stroke for the border, and text.primary and
 * text.secondary for the two lines. Text styles come from ThemeLocals.typography and are cast to
 * TypographySet to pick a weight.
 */
package app.ui.content2

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import components.AppText
import dimens.Dimens
import dimens.IconSizes
import dimens.Radius
import app.metrics.ThemeLocals
import app.metrics.TypographySet

/**
 * The same shape is used for both clip and border, so the one-dp outline follows the clipped
 * background's corners.
 */
val CardShape = RoundedCornerShape(Radius.X4.dp)

@Composable
fun TitleDescriptionWithIcon(modifier: Modifier = Modifier) {
    val color = ThemeLocals.readNavigator()
    val colors = color.surface
    Box(
        modifier = modifier
            .clip(CardShape)
            .background(color = colors.limit)
            .border(
                width = 1.dp,
                brush = ThemeLocals.readNavigator().outline.stroke,
                shape = CardShape
            )
    ) {
        // The caller's modifier applies only to the outer box; the inner row, icon, spacer and
        // column each start from a fresh Modifier.
        Row(
            modifier = Modifier.padding(Dimens.X8.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // The size is applied before the circular clip, so the icon is cut to a circle of the
            // X48 icon size.
            val mb = Modifier.size(IconSizes.X48.dp)
            // Tint is Unspecified, so the drawable keeps its own colors instead of taking a theme
            // tint.
            Icon(
                painter = painterResource(R.drawable.chat_shine),
                contentDescription = null,
                modifier = mb.clip(CircleShape),
                tint = Color.Unspecified
            )
            // Fixed gap between the icon and the text column.
            Spacer(modifier = Modifier.width(Dimens.X8.dp))
            Column(
                modifier = Modifier,
                horizontalAlignment = Alignment.Start,
                verticalArrangement = Arrangement.Top
            ) {
                // fillMaxWidth lets each line take the width left in the row after the icon and
                // spacer, so longer text wraps there.
                val bodyModifier = Modifier.fillMaxWidth()
                // The cast throws ClassCastException if the theme's large body style is not a
                // TypographySet.
                AppText(
                    text = "Lorem Ipsum is simply",
                    style = (ThemeLocals.typography.body.large as TypographySet).semiBold,
                    modifier = bodyModifier,
                    color = ThemeLocals.readNavigator().text.primary
                )
                // Medium body style in the regular weight, drawn in the secondary text color
                // beneath the first line.
                val titleStyle = ThemeLocals.typography.body.medium
                AppText(
                    text = "Lorem Ipsum is simply dummy text of the printing " +
                            "and typesetting industry.",
                    style = (titleStyle as TypographySet).regular,
                    modifier = Modifier.fillMaxWidth(),
                    color = ThemeLocals.readNavigator().text.secondary
                )
            }
        }
    }
}
