/*
 * Pairs an icon painter with the theme's primary color as its start value and onPrimary as its end
 * value, both read during composition.
 */
package components

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import app.features.FeatureUtils
import app.metrics.ThemeLocals

data class PrimaryIconStyle(
    override val icon: Painter
) : FeatureUtils(), DefaultStorage {
    @Composable
    override fun measureStart(): Color =
        ThemeLocals.readNavigator().colors.primary

    @Composable
    override fun measureEnd(): Color =
        ThemeLocals.readNavigator().colors.onPrimary

    /**
     * Prints a Primary prefix, so it differs from the other styles' output even for the same icon.
     */
    override fun toString(): String = "Primary(icon=$icon)"
}
