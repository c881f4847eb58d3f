/*
 * Provides two shared lazy-list item bodies, chosen by kind. titleItem (kind 0) draws a full-width
 * heading label in the theme's primary color, padded X24 on top and X16 at the sides. spacerItem
 * (any other kind) shows ReferralUiHelpers.LoadingIndicator, padded X64 on top. Both branches use
 * the same skip test before drawing.
 */
package app.chat.items

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import design.Dimens
import app.referral.ui.ReferralUiHelpers
import app.analytics4.KClassUtils
import text.ColumnIndexes
import theme.FontSet
import app.metrics.ThemeLocals

class LazyItemContent(private val kind: Int) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(lazy: LazyItemScope, composer: Composer, flags: Int) {
        when (kind) {
            0 -> {
                // (flags and 0x11) == 16 means bit 16 is set and bit 1 is clear. Only then, and
                // only while the composer is skipping, is the body left out.
                if ((flags and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val modifier = Modifier.fillMaxWidth()
                        .padding(top = Dimens.X24.size)
                        .padding(horizontal = Dimens.X16.size)
                    // The heading style is read from ThemeLocals.defaults without the composer,
                    // while the color comes from ThemeLocals.current(composer).
                    ColumnIndexes.label(
                        KClassUtils.getString(composer, 2132017956),
                        (ThemeLocals.defaults.typography.heading as FontSet).style,
                        modifier,
                        ThemeLocals.current(composer).colors.primary,
                        null,
                        0,
                        false,
                        0,
                        0,
                        composer,
                        0,
                        1008
                    )
                }
            }
            else -> {
                if ((flags and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    ReferralUiHelpers.LoadingIndicator(Modifier.padding(top = Dimens.X64.size), 0, false, composer, 0, 6)
                }
            }
        }
    }

    companion object {
        @JvmField val titleItem: LazyItemContent = LazyItemContent(kind = 0)
        @JvmField val spacerItem: LazyItemContent = LazyItemContent(kind = 1)
    }
}
