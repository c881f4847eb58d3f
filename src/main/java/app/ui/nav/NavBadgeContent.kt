/*
 * A Compose badge slot that draws a dot only when showBadge is true and otherwise draws nothing.
 * The dot's modifier is offset by Spacing.BADGE.offset, clipped to BadgeShapes.DOT, given the
 * theme's accent background and sized to Sizes.BADGE.dot.
 */
package app.ui.nav

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import badges.BadgeDot
import badges.BadgeScope
import dimens.Sizes
import dimens.Spacing
import graphics.FillShapes
import shapes.BadgeShapes
import shared.SharedFunctions
import theme.ThemeAccess

class NavBadgeContent(val showBadge: Boolean) : (BadgeScope, Composer, Int) -> Unit {

    override fun invoke(scope: BadgeScope, composer: Composer, changed: Int) {
        // Nothing relevant changed, so the composer may skip this group.
        if ((changed and 17) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else if (showBadge) {
            // The same offset value is passed as two of the modifier arguments.
            val offset = Spacing.BADGE.offset
            val modifier = SharedFunctions.clip(
                androidx.compose.foundation.layout.d_2.k(Modifier, 0.0f, offset, offset, 0.0f, 9),
                BadgeShapes.DOT,
            )
            // The accent colour is read from the current theme on each recomposition, so it
            // follows theme changes.
            val colors = ThemeAccess.current(composer).colors
            val backgroundShape = FillShapes.DEFAULT
            BadgeDot.render(
                androidx.compose.foundation.layout.e_2.l(
                    androidx.compose.foundation.a_2.b(modifier, colors.accent, backgroundShape),
                    Sizes.BADGE.dot,
                ),
                composer,
                0,
            )
        }
    }

}
