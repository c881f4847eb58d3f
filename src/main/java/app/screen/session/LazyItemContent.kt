/*
 * Six shared composable item bodies for a lazy list, each chosen by kind and called with the item
 * scope, the composer and change flags. Every branch first checks whether it may skip, then draws
 * a loading indicator, a section title, an empty-content view or a placeholder. The Suppress
 * annotation lets the file reach ComposerImpl members that are not otherwise visible from here.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.screen.session

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.ui.Modifier
import app.analytics4.KClassUtils
import app.referral.ui.ReferralUiHelpers
import app.ui.compose.AttachmentState
import app.ui.compose.QuoteComposables

class LazyItemContent(
    val kind: Int
) : AttachmentState {
    /**
     * Each singleton fixes one kind: shareHeader is kind 0 and draws the loading indicator,
     * chatsHeader (1) and spacer (5) draw the same section title, and emptyState (2) and
     * collapsedSection (4) differ only in the flag passed to EmptyContent.
     */
    companion object {
        val shareHeader = LazyItemContent(0)
        val chatsHeader = LazyItemContent(1)
        val emptyState = LazyItemContent(2)
        val divider = LazyItemContent(3)
        val collapsedSection = LazyItemContent(4)
        val spacer = LazyItemContent(5)
    }

    /**
     * Arguments arrive untyped: o1 must be a LazyItemScope, o2 a Composer and o3 a Number, or the
     * casts throw. The result is always Unit.
     */
    override fun invoke(o1: Any?, o2: Any?, o3: Any?): Any? {
        when (kind) {
            0 -> {
                val item = o1 as LazyItemScope
                val composer = o2 as Composer
                val flags = (o3 as Number).toInt()
                // Only this branch uses the item. When bits 6 of flags are unset, it asks the
                // composer whether item changed and adds 4 or 2. Example: flags 16 with an
                // unchanged item gives 18, and 18 and 0x13 is 18, so a skipping composer skips.
                // Flags 0 gives 2, which does not match, so the indicator is drawn.
                if (((if ((flags and 6) == 0) flags or (if ((composer as ComposerImpl).changed(item)) 4 else 2) else flags) and 0x13) == 18
                    && (composer as ComposerImpl).skipping
                ) {
                    composer.skipToGroupEnd()
                } else {
                    ReferralUiHelpers.LoadingIndicator(
                        LazyItemScope.b(item, Modifier), 0, false, composer, 0, 6
                    )
                }
            }

            1 -> {
                val composer = o2 as Composer
                val flags = (o3 as Number).toInt()
                o1 as LazyItemScope
                // This skips only when bit 16 is set, bit 1 is clear and the composer is skipping.
                // For example, flags 16 skips, while flags 17 or 0 draws the title.
                if ((flags and 0x11) == 16 && (composer as ComposerImpl).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The title text is a string resource read through KClassUtils.getString with
                    // the current composer.
                    QuoteComposables.SectionTitle(
                        KClassUtils.getString(composer, 2132018132),
                        composer,
                        0
                    )
                }
            }

            2 -> {
                val composer = o2 as Composer
                val flags = (o3 as Number).toInt()
                o1 as LazyItemScope
                if ((flags and 0x11) == 16 && (composer as ComposerImpl).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    QuoteComposables.EmptyContent(false, composer, 6)
                }
            }

            3 -> {
                val composer = o2 as Composer
                val flags = (o3 as Number).toInt()
                o1 as LazyItemScope
                if ((flags and 0x11) == 16 && (composer as ComposerImpl).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    ReferralUiHelpers.EmptyPlaceholder(null, composer, 0)
                }
            }

            4 -> {
                val composer = o2 as Composer
                val flags = (o3 as Number).toInt()
                o1 as LazyItemScope
                if ((flags and 0x11) == 16 && (composer as ComposerImpl).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    QuoteComposables.EmptyContent(true, composer, 6)
                }
            }

            else -> {
                // Any kind outside 0 to 4 lands here, including 5, and renders the same title as
                // kind 1.
                val composer = o2 as Composer
                val flags = (o3 as Number).toInt()
                o1 as LazyItemScope
                if ((flags and 0x11) == 16 && (composer as ComposerImpl).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    QuoteComposables.SectionTitle(
                        KClassUtils.getString(
                            composer,
                            2132018132
                        ), composer, 0
                    )
                }
            }
        }
        return Unit
    }
}
