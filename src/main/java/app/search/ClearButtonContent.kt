/*
 * Row content for the search bar's cancel button: the cancel string drawn in the theme's footnote
 * style and primary color.
 */
package app.search

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import app.analytics4.KClassUtils
import app.metrics.ThemeLocals
import app.metrics.TypographySet
import ui.text.ColumnIndexes

/**
 * The typography is cast to TypographySet, so any other typography type throws ClassCastException.
 */
val ClearButtonContent: @Composable RowScope.() -> Unit = {
    ColumnIndexes.Label(
        KClassUtils.stringResource(app.carplay.R.string.BUTTON_CANCEL),
        style = (ThemeLocals.instance.tokens.typography as TypographySet).footnoteStyle,
        color = ThemeLocals.readNavigator().tokens.primary
    )
}
