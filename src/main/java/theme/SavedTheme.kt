package theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.compositionLocalOf

/** Whether the app is drawn dark; null (no host) means "follow the system". */
val LocalDarkTheme = compositionLocalOf<Boolean?> { null }

/**
 * Draws [content] in the theme saved on the theme screen (SettingsRepository.theme(): the chosen
 * ThemeMode's priority): 2 = dark, 1 = light, anything else (0 = system) follows the system
 * setting. Both the app colours ([AppTheme]) and the Material colour scheme follow it.
 */
@Composable
fun SavedTheme(themePriority: Int, content: @Composable () -> Unit) {
    val dark = when (themePriority) {
        2 -> true
        1 -> false
        else -> isSystemInDarkTheme()
    }
    CompositionLocalProvider(LocalDarkTheme provides dark) {
        MaterialTheme(colorScheme = if (dark) darkColorScheme() else lightColorScheme(), content = content)
    }
}
