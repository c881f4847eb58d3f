/*
 * Draws the channel name of a channel item, tagged Stream_ChannelName for UI tests. The name comes
 * from the theme's ChannelNameFormatter, applied to the item's channel and the given user. Variant
 * 0 uses bold body typography, 16 sp and the high emphasis text color, and any other variant uses
 * the footnote style and the low emphasis color. Both branches check only whether the modifier
 * changed before deciding to skip, because the channel item and user are fixed at construction.
 */
package app.channel.compose

import androidx.compose.ui.platform.TestTagKt
import app.metrics.ThemeLocals
import app.metrics.TypographySet
import channels.ChannelItemState
import compose.Composer
import compose.ComposerImpl
import app.chat.ui7.ChannelNameFormatter
import functions.AttachmentState
import io.getstream.chat.android.models.User
import app.ui.snackbar.TextComponent
import theme.ChatColors
import theme.ChatThemeLocals
import theme.ChatTypography
import app.display.Modifier2
import units.TextUnits

class ChannelNameText(
    @JvmField val channelItem: ChannelItemState,
    @JvmField val user: User?,
    @JvmField val variant: Int,
) : AttachmentState<Modifier2, Composer, Int, Unit> {

    /**
     * Modifier bits sit at mask 6: 4 if the composer reports the modifier changed, 2 if not. The
     * skip test keeps bits 0, 1 and 4 (mask 0x13). With changedFlags 0x10 and an unchanged
     * modifier, flags become 0x12 (18), so the group is skipped while the composer is skipping.
     */
    override fun invoke(modifier: Modifier2, composer: Composer, changedFlags: Int) {
        when (variant) {
            0 -> {
                val flags = if ((changedFlags and 6) == 0) {
                    changedFlags or (if ((composer as ComposerImpl).changed(modifier)) 4 else 2)
                } else {
                    changedFlags
                }
                // Nothing changed and the composer may skip: jump over this group.
                if ((flags and 0x13) == 18 && (composer as ComposerImpl).skipping) {
                    (composer as ComposerImpl).skipToGroupEnd()
                } else {
                    // The test tag is added on top of the caller's modifier, so whatever the
                    // caller set is kept.
                    val taggedModifier = TestTagKt.testTag(modifier, "Stream_ChannelName")
                    val impl = composer as ComposerImpl
                    // The formatter is read from the composition on each recomposition, so a
                    // formatter provided higher in the tree decides how the name reads.
                    val name = (impl.consume(ChatThemeLocals.channelNameFormatter) as ChannelNameFormatter)
                        .formatChannelName(channelItem.channel, user)
                    val style = (impl.consume(ChatThemeLocals.typography) as ChatTypography).bodyBold
                    val fontSize = TextUnits.sp(16)
                    TextComponent.Text(
                        name,
                        taggedModifier,
                        (impl.consume(ChatThemeLocals.colors) as ChatColors).textHighEmphasis,
                        fontSize,
                        null,
                        0L,
                        null,
                        0L,
                        2,
                        false,
                        1,
                        0,
                        style,
                        composer,
                        3072,
                        3120,
                        55280,
                    )
                }
            }
            else -> {
                val flags = if ((changedFlags and 6) == 0) {
                    changedFlags or (if ((composer as ComposerImpl).changed(modifier)) 4 else 2)
                } else {
                    changedFlags
                }
                if ((flags and 0x13) == 18 && (composer as ComposerImpl).skipping) {
                    (composer as ComposerImpl).skipToGroupEnd()
                } else {
                    val taggedModifier = TestTagKt.testTag(modifier, "Stream_ChannelName")
                    val name = ((composer as ComposerImpl).consume(ChatThemeLocals.channelNameFormatter) as ChannelNameFormatter)
                        .formatChannelName(channelItem.channel, user)
                    // Unlike the color, which is read from the composition through
                    // ThemeLocals.current, the footnote style is taken from ThemeLocals.defaults
                    // rather than from the composition.
                    val style = (ThemeLocals.defaults.theme.typography as TypographySet).footnote
                    TextComponent.Text(
                        name,
                        taggedModifier,
                        ThemeLocals.current(composer).colors.textLowEmphasis,
                        0L,
                        null,
                        0L,
                        null,
                        0L,
                        2,
                        false,
                        1,
                        0,
                        style,
                        composer,
                        0,
                        3120,
                        55288,
                    )
                }
            }
        }
    }
}
