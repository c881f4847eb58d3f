/*
 * Themes the system bars. It sets the light-icon flags on the insets controller, then paints the
 * status bar with the given color and the navigation bar with the default color. The window and
 * the controller may each be null, so each step checks the one it uses. The flags are written
 * before the colors are chosen because the color choice reads those flags back.
 */
package app.metrics

import android.os.Build
import compat.WindowCompat29
import graphics.ColorUtils
import graphics.ColorValue
import insets.InsetsControllerImpl
import systemui.ColorTransformers
import systemui.WindowHolder

class StatusBarColorUpdater(
    val windowHolder: WindowHolder,
    val color: ColorValue,
    val darkTheme: Boolean
) : Function0<Unit> {
    override fun invoke() {
        val composeWindow = windowHolder.window
        val controller = windowHolder.insetsController
        // Icons are dark exactly when the theme is light.
        val darkIcons = darkTheme.not()
        val transform = ColorTransformers.lightContentTransform

        if (controller != null) {
            val impl = controller.impl as InsetsControllerImpl
            impl.setLightStatusBars(darkIcons)
        }
        if (composeWindow != null) {
            // Dark icons get a transformed color unless light status bars are already active
            val sBackground =
                if (darkTheme || (controller != null && (controller.impl as InsetsControllerImpl).isLightStatusBars())) color
                else transform(color)
            // A dark theme uses the color unchanged. A light theme transforms it unless the
            // controller reports light status bars, a value written just above.
            composeWindow.setStatusBarColor(ColorUtils.toArgb(sBackground))
        }
        val navigationColor = ColorValue.defaultColor
        if (controller != null) {
            val implNav = controller.impl as InsetsControllerImpl
            implNav.setLightNavigationBars(darkIcons)
        }
        // This extra navigation bar setup runs only on API 29 and above.
        if (Build.VERSION.SDK_INT >= 29 && composeWindow != null) {
            WindowCompat29.configureNavigationBar(composeWindow)
        }
        if (composeWindow != null) {
            val sBackground2 =
                if (darkTheme || (controller != null && (controller.impl as InsetsControllerImpl).isLightNavigationBars())) navigationColor
                else transform(navigationColor)
            // The same rule as the status bar applies, but to the default color and the light
            // navigation bar flag.
            composeWindow.setNavigationBarColor(ColorUtils.toArgb(sBackground2))
        }
    }
}
