/*
 * Supplies the RowScope label for a text button: the localized next string in the theme's regular
 * body style and primary text color.
 */
package app.ui.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import co.landero.luzia.R
import app.text.AppText as Text
import theme.AppTheme

internal val TextButtonContent: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(R.string.next),
        style = AppTheme.typography.body.regular.style,
        color = AppTheme.colors.text.primary,
    )
}
