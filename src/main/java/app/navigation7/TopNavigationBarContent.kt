/*
 * Lays out a three-part top bar inside a ConstraintLayout the caller already opened: a back
 * button, a title and a row of action buttons. Each part is placed through one of the shared
 * ConstraintBlock instances, so all three are vertically centred on the parent. The title is
 * constrained to both parent edges rather than to its neighbours. The back button and the action
 * buttons share the same size, circular clip and icon button colours.
 */
package app.navigation7

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.constraintlayout.compose.ConstraintLayoutScope

/**
 * Constrained top bar content: back button at the start, title in the middle
 * and the action icons at the end.
 */
@Composable
fun ConstraintLayoutScope.TopNavigationBarContent(
    tintColor: Color,
    onBack: () -> Unit,
    title: String,
    textStyle: TextStyle,
    iconRes: Int,
    actions: List<Pair<Int, () -> Unit>>,
) {
    // There is one reference for each constrained child; all the action buttons sit under one
    // reference through their enclosing Row.
    val (backRef, titleRef, actionsRef) = createRefs()
    IconButton(
        onClick = onBack,
        modifier = Modifier
            .size(Sizes.X32.value)
            .clip(CircleShape)
            .constrainAs(backRef, ConstraintBlock.StartConstraint)
            .testTag("buttonBack"),
        colors = iconButtonColors(tintColor, ThemeLocals.current.content.primary),
    ) {
        // With a null contentDescription the icon has no spoken label, and tests reach the button
        // through its testTag instead.
        Icon(
            painter = painterResource(id = iconRes),
            contentDescription = null
        )
    }
    Title(
        content = title,
        style = textStyle,
        modifier = Modifier.constrainAs(titleRef, ConstraintBlock.CenterConstraint),
        color = ThemeLocals.current.content.primary,
    )
    Row(
        modifier = Modifier.constrainAs(actionsRef, ConstraintBlock.EndConstraint),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Each pair splits into an icon resource id and a click callback. An empty list leaves the
        // Row empty but still anchored to the end.
        for ((actionIcon, action) in actions) {
            IconButton(
                onClick = action,
                modifier = Modifier
                    .size(Sizes.X32.value)
                    .clip(CircleShape),
                colors = iconButtonColors(tintColor, ThemeLocals.current.content.primary),
            ) {
                Icon(
                    painter = painterResource(id = actionIcon),
                    contentDescription = null
                )
            }
        }
    }
}
