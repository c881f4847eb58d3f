/*
 * Pairs an icon painter with the theme's secondary color as its start value and its primary color
 * as the end value, read during composition.
 */
package components

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import app.features.FeatureUtils
import app.metrics.ThemeLocals

data class SecondaryIconStyle(
    override val icon: Painter
) : FeatureUtils(), DefaultStorage {
    @Composable
    override fun measureStart(): Color =
        ThemeLocals.readNavigator().colors.secondary

    /**
     * The end color is the theme's primary, the same color PrimaryIconStyle returns as its start.
     */
    @Composable
    override fun measureEnd(): Color =
        ThemeLocals.readNavigator().colors.primary

    override fun toString(): String = "Secondary(icon=$icon)"
}
