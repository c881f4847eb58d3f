/*
 * Renders the choose-file label for a row-based button, taking its text style from the default
 * theme and its color from the current theme.
 */
package app.chat.sending

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.metrics.ThemeLocals
import designsystem.ThemedText

object TextButtonContent {
    @Composable
    operator fun RowScope.invoke() {
        ThemedText(
            text = stringResource(R.string.choose_file),
            style = ThemeLocals.defaultTheme.typography.body.footnote,
            color = ThemeLocals.current.colors.textPrimary
        )
    }
}
