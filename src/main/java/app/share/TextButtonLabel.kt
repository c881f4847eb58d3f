/*
 * Shows a fixed string resource as white footnote text, for use inside a RowScope such as a
 * button's content.
 */
package app.share

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import components.Text
import theme.AppTheme

@Composable
fun RowScope.TextButtonLabel() {
    Text(
        text = stringResource(2132018157),
        style = AppTheme.typography.footnote.regular,
        color = AppTheme.colors.app.white,
    )
}
