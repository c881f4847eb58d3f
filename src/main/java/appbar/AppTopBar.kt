/*
 * Builds the Material 3 top bar from a TopBarConfig and opts the whole file into the experimental
 * API that TopAppBar needs. The config supplies every part. AppTopBar maps those parts onto the
 * bar's slots, and TopBarIconButton draws each button the same way.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package appbar

import androidx.compose.foundation.layout.Row
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import theme.AppTheme
import topbar.ImageButton
import topbar.TopBarConfig

/**
 * The app's top bar: the leading button (if any), the title on one line in the config's style, and
 * the trailing buttons in order. Icons take the theme's icon tint; the bar has no own background.
 */
@Composable
fun AppTopBar(config: TopBarConfig, modifier: Modifier = Modifier) {
    // Each slot reads only config, so the same config always yields the same bar. The leading
    // button gets the buttonNavBack test tag, and an empty rightImageButton list leaves the
    // actions slot empty.
    TopAppBar(
        title = {
            Text(config.title, style = config.style, maxLines = 1, overflow = TextOverflow.Ellipsis)
        },
        modifier = modifier,
        navigationIcon = { config.leftImageButton?.let { TopBarIconButton(it, Modifier.testTag("buttonNavBack")) } },
        actions = { Row { config.rightImageButton.forEach { TopBarIconButton(it) } } },
        colors = TopAppBarDefaults.topAppBarColors(containerColor = Color.Transparent),
    )
}

/**
 * Draws one ImageButton, with its drawable resource as the icon and its onClickListener as the
 * click. The modifier parameter lets AppTopBar tag the leading button.
 */
@Composable
private fun TopBarIconButton(button: ImageButton, modifier: Modifier = Modifier) {
    IconButton(onClick = button.onClickListener, modifier = modifier) {
        Icon(
            painter = painterResource(button.drawableResId),
            contentDescription = null,
            tint = AppTheme.colors.iconTint,
        )
    }
}
