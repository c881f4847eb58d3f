/*
 * Draws a single text label for a button row. It uses the button style from the theme's typography
 * and the primary text color, and skips the work when Compose allows it.
 */
package app.chat4

import androidx.compose.runtime.Composer
import androidx.compose.foundation.layout.RowScope
import app.metrics.ThemeLocals
import app.metrics.TypographySet
import app.math.ColumnIndexes

internal object TextButtonLabel : (RowScope, Composer, Int) -> Unit {
    override fun invoke(scope: RowScope, ds: Composer, changed: Int) {
        // Nothing to recompose when skipping is allowed.
        if ((changed and 0x11) == 16 && ds.skipping) {
            ds.skipToGroupEnd()
        } else {
            // The typography holder's value is cast to TypographySet, so any other value there
            // throws.
            ColumnIndexes.text(
                lh.g_2.G0(ds, 2132017274),
                (ThemeLocals.defaults.typographyHolder.value as TypographySet).button,
                null,
                ThemeLocals.readNavigator(ds).textColors.primary,
                null,
                0,
                false,
                0,
                0,
                ds,
                0,
                1012
            )
        }
    }
}
