/*
 * Draws a full-width top bar row. It holds a left navigation button, an optional leading icon with
 * an optional dot badge, a title that fills the remaining width, and action content supplied by
 * the caller. The row itself is clickable and runs onClick. The gap before the title depends on
 * whether a leading icon is present.
 */
package app.navigation7

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

// Size of the indicator dot drawn over the leading icon
private val spacing = 10.dp

@Composable
fun TopNavigationBar (
    modifier: Modifier = Modifier,
    title: String,
    icon: IconSource?,
    onLeftIconClicked: () -> Unit,
    onClick: () -> Unit = {},
    iconRes: Int = R.drawable.ic_back,
    visible: Boolean = false,
    actions: (@Composable () -> Unit)? = null,
) {
    // Padding comes after background and clickable in the chain, so the colour and the tap area
    // cover the padded edges too. Vertical padding uses Dimens.X12; start uses Dimens.X8 and end
    // Dimens.X12.
    Row(
        modifier = modifier
            .background(ThemeLocals.current.navigator.topNavBar)
            .fillMaxWidth()
            .clickable(onClick = { onClick() })
            .topBarStyle()
            .padding(vertical = Dimens.X12.value)
            .padding(start = Dimens.X8.value, end = Dimens.X12.value),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Back/Menu Button
        IconButton(
            onClick = onLeftIconClicked,
            modifier = Modifier
                .clip(CircleShape)
                .size(Dimens.X48.value)
                .testTag("buttonNavBack")
        ) {
            // The left icon is tinted with the theme's primary content colour. Unlike the icons in
            // TopNavigationBarContent, it carries a content description.
            Icon(
                painter = painterResource(id = iconRes),
                contentDescription = "Navigation Icon",
                tint = ThemeLocals.current.content.primary
            )
        }

        // Leading Icon
        icon?.let {
            Box {
                // Both icon kinds supply their res as the image model. ContentScale.Inside keeps
                // the image from being scaled up past its own size within the Dimens.X32 circle.
                IconImage(
                    model = when (val iconSource = it){
                        is ImageIcon -> iconSource.res
                        is VectorIcon -> iconSource.res
                    },
                    contentDescription = null,
                    modifier = Modifier
                        .clip(CircleShape)
                        .size(Dimens.X32.value),
                    contentScale = ContentScale.Inside
                )
                // The badge dot, sized by spacing, is stacked in the Box's bottom-end corner over
                // the leading icon. It can appear only when an icon exists, because it lives
                // inside the let block.
                if (visible) {
                    Box(
                        modifier = Modifier
                            .size(spacing)
                            .background(ThemeLocals.current.surface.background.highlight, CircleShape)
                            .align(Alignment.BottomEnd)
                    )
                }
            }
            // With an icon, the gap before the title is Dimens.X12. The let block returns the
            // Spacer's Unit rather than null, so the elvis Dimens.X8 spacer runs only when icon is
            // null.
            Spacer(modifier = Modifier.width(Dimens.X12.value))
        } ?: Spacer(modifier = Modifier.width(Dimens.X8.value))

        // Title
        Title(
            content = title,
            style = ThemeLocals.current.texts.primaryHeadlineSmall,
            modifier = Modifier
                .weight(1f),
            color = ThemeLocals.current.content.primary,
        )

        // Optional Action Icons
        actions?.invoke()
    }
}
