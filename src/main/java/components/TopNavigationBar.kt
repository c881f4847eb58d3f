/*
 * Renders a top app bar from a TopNavigationBarModel. The model supplies the title, the start
 * action, the end actions, the colours and the scroll behaviour. Each action is drawn by a private
 * helper that picks an icon button or a text button by the action's kind.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package components

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import app.navigation7.IconAction
import app.navigation7.NavigationAction
import app.navigation7.TextAction
import app.navigation7.TopNavigationBarModel
import theme.AppTheme

/**
 * The top bar a TopNavigationBarModel describes: its navigation action at the start, the title on
 * one line, the actions at the end in list order, in the model's colours (and scroll behaviour).
 */
@Composable
fun TopNavigationBar(model: TopNavigationBarModel, modifier: Modifier = Modifier) {
    TopAppBar(
        title = {
            model.title?.let {
                // A null title leaves the slot empty; a long title is cut to a single line that
                // ends in an ellipsis.
                Text(it, style = AppTheme.typography.h4, maxLines = 1, overflow = TextOverflow.Ellipsis)
            }
        },
        modifier = modifier,
        navigationIcon = { model.navigationAction?.let { NavigationActionButton(it,
            Modifier.testTag("buttonNavBack")) } },
        actions = { model.actions.filterIsInstance<NavigationAction>().forEach { NavigationActionButton(it) } },
        colors = model.colors,
        scrollBehavior = model.scrollBehavior,
    )
}

/** An icon action as an icon button, a text action as a text button; a tap runs the action. */
@Composable
private fun NavigationActionButton(action: NavigationAction, modifier: Modifier = Modifier) {
    // The tap handler is the action's own action value, passed straight to the button.
    when (action) {
        is IconAction -> IconButton(onClick = action.action, modifier = modifier) {
            Icon(painter = painterResource(action.iconRes), contentDescription = null)
        }
        is TextAction -> TextButton(onClick = action.action, modifier = modifier) {
            Text(action.text, style = AppTheme.typography.buttons.regular)
        }
    }
}
