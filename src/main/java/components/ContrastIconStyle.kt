/*
 * Supplies a fixed white start color and the current theme's onSurface end color for an icon
 * painter, both resolved during composition.
 */
package components

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import app.features.FeatureUtils
import app.metrics.ThemeLocals

data class ContrastIconStyle(
    override val icon: Painter
) : FeatureUtils(), DefaultStorage {
    @Composable
    override fun measureStart(): Color =
        Color.White

    @Composable
    override fun measureEnd(): Color =
        ThemeLocals.readNavigator().colors.onSurface

    /**
     * Replaces the data class default string with a Contrast prefix; equality and hashing still
     * compare only the icon.
     */
    override fun toString(): String = "Contrast(icon=$icon)"
}
