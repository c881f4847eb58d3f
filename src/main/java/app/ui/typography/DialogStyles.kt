package app.ui.typography

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.text.TextStyle
import theme.AppTheme

/** Title of a dialog: the headline style in the primary text colour. */
@Composable
@ReadOnlyComposable
fun DialogTitleStyle(): TextStyle =
    AppTheme.typography.medium.headline.style.copy(color = AppTheme.colors.text.primary)

/** Body of a dialog: the body style in the secondary text colour. */
@Composable
@ReadOnlyComposable
fun DialogBodyStyle(): TextStyle =
    AppTheme.typography.medium.body.style.copy(color = AppTheme.colors.text.secondary)
