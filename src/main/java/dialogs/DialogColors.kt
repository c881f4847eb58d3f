package dialogs

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color
import theme.AppTheme

/** Colour of a dialog's title. */
@Composable
@ReadOnlyComposable
fun TitleColor(): Color = AppTheme.colors.text.primary

/** Colour of a dialog's message. */
@Composable
@ReadOnlyComposable
fun MessageColor(): Color = AppTheme.colors.text.secondary
