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
 * Shared by clip and border so the background and the 1dp outline follow the same corners.
 */
val CardShape = RoundedCornerShape(Radius.X4.dp)

@Composable
fun TitleDescriptionWithIcon(modifier: Modifier = Modifier) {
    // readNavigator supplies the surface, outline and text colors for the card.
    val color = ThemeLocals.readNavigator()
    val colors = color.surface
    // The background is clipped to CardShape before drawing, so it does not show past the rounded
    // corners.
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
        // The caller's modifier is reused on the inner row, icon, spacer and column, so any size
        // or padding passed in is applied again to each child as well as the outer box.
        Row(
            modifier = modifier.padding(Dimens.X8.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            val mb = modifier.size(IconSizes.X48.dp)
            Icon(
                painter = painterResource(R.drawable.chat_shine),
                contentDescription = null,
                modifier = mb.clip(CircleShape),
                tint = Color.Unspecified
            )
            Spacer(modifier = modifier.width(Dimens.X8.dp))
            Column(
                modifier = modifier,
                horizontalAlignment = Alignment.Start,
                verticalArrangement = Arrangement.Top
            ) {
                val bodyModifier = modifier.fillMaxWidth()
                AppText(
                    text = "Lorem Ipsum is simply",
                    style = (ThemeLocals.typography.body.large as TypographySet).semiBold,
                    modifier = bodyModifier,
                    color = ThemeLocals.readNavigator().text.primary
                )
                val titleStyle = ThemeLocals.typography.body.medium
                AppText(
                    text = "Lorem Ipsum is simply dummy text of the printing " +
                            "and typesetting industry.",
                    style = (titleStyle as TypographySet).regular,
                    modifier = modifier.fillMaxWidth(),
                    color = ThemeLocals.readNavigator().text.secondary
                )
            }
        }
    }
}
