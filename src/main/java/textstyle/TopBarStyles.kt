package textstyle

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.isSpecified
import androidx.compose.ui.text.TextStyle
import theme.AppTheme

/** This style as a top bar title: in the primary text colour unless it sets its own colour. */
@Composable
@ReadOnlyComposable
fun TextStyle.toTopBarStyle(): TextStyle =
    if (color.isSpecified) this else copy(color = AppTheme.colors.text.primary)
