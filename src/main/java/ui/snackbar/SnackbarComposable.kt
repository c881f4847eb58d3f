/*
 * Lays out a status icon with a line of styled text below it inside a ConstraintLayout scope
 * supplied by the caller. The icon box is centered horizontally at the top of the parent. The text
 * column is linked beneath the box and to both parent edges. The scope is reset before the
 * references are created, so every composition builds its constraints from a fresh set.
 */
package ui.snackbar

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.constraintlayout.compose.ConstraintLayoutScope
import app.metrics.ThemeLocals
import app.metrics.ColumnIndexes
import app.ui.content.MessageListDefaults

@Composable
fun SnackbarComposable(
    contentTracker: MutableState<Unit>,
    constraintLayoutScope: ConstraintLayoutScope,
    onHelpersChanged: () -> Unit,
    text: String,
    elevation: Long,
    statusActive: Boolean,
    statusValue: Long
) {
    contentTracker.value = Unit
    constraintLayoutScope.reset()
    val (textRef, rootRef) = constraintLayoutScope.createRefs()

    with(constraintLayoutScope) {
        Column(
            modifier = Modifier.constrainAs(textRef) {
                // Anchoring to the box's bottom keeps the text directly under the icon whatever
                // size the icon takes.
                top.linkTo(rootRef.bottom)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
            }
        ) {
            // The style comes from the default ThemeLocals typography, and elevation is passed
            // through unchanged.
            ColumnIndexes.StyledText(
                text = text,
                style = ThemeLocals.default.typography.value.smallStyle,
                elevation = elevation
            )
        }
        Box(
            modifier = Modifier.wrapContentSize().constrainAs(rootRef, CenteredConstraints),
            contentAlignment = Alignment.Center
        ) {
            MessageListDefaults.StatusIcon(statusValue, statusActive)
        }
    }
}
