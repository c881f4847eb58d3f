/*
 * Supplies the current palette and light-mode flag to the composables below. Where no provider
 * exists above, the keys fall back to the light palette and true.
 */
package app.metrics

import androidx.compose.runtime.Composable
import compose.ComposerUtils
import compose.CompositionLocalKey
import compose.ProvidedValue
import themes.InfoSheets

val LocalPalette = CompositionLocalKey<ColorPalette> { InfoSheets.lightPalette() }

val LocalIsLight = CompositionLocalKey<Boolean> { true }

@Composable
fun ProvideThemeContent(isLight: Boolean, content: @Composable () -> Unit) {
    // Both provided values come from the same isLight, so the flag and the palette always agree.
    val palette = if (isLight) InfoSheets.lightPalette() else InfoSheets.darkPalette()
    ComposerUtils.provide(
        *arrayOf<ProvidedValue<*>>(
            LocalIsLight.provides(isLight),
            LocalPalette.provides(palette),
        ),
        content = content
    )
}
