/*
 * Shows the begin string as subtitle2 text in the theme's primary text colour.
 */
package app.chat

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

@Composable
private fun TextButtonLabel() =
    Text(
        text = stringResource(R.string.begin),
        style = ThemeLocals.theme.typography.subtitle2,
        color = ThemeLocals.colors.text.primary,
    )
