/*
 * Renders one of three parts of a channel list item, or the whole item, chosen by variant: 0 draws
 * the channel name, 1 the item content, 2 the footer built from the item's channel, and any other
 * value delegates to ChannelItemComposables.ChannelItem. Each branch first adds to the changed
 * flags whether the composer reports scope as changed. It then either skips the group or consumes
 * the theme's component factory and calls the chosen part inside its own replace group. The
 * channel item and user are fixed at construction; only scope and the flags arrive with each call.
 */
package app.channel.compose

import channellist.ChannelItemComposables
import channels.ChannelItemState
import compose.Composer
import compose.ComposerImpl
import functions.ComposeFunction4
import io.getstream.chat.android.models.User
import items.ChannelItemParts
import compose.layout.LayoutState
import theme.ChatThemeLocals

class ChannelItemContent(
    @JvmField val channelItem: ChannelItemState,
    @JvmField val user: User?,
    @JvmField val variant: Int,
) : ComposeFunction4<LayoutState, ChannelItemState, Composer, Int, Unit> {

    /**
     * The item parameter is never read, so content comes from the channelItem field and showing
     * another item needs a new instance.
     */
    override fun invoke(scope: LayoutState, item: ChannelItemState, composer: Composer, changedFlags: Int) {
        when (variant) {
            0 -> {
                // Bits 1 to 2 (mask 6) are zero when the caller did not say whether scope changed,
                // so the composer is asked: 4 marks it changed and 2 unchanged. For example,
                // changedFlags 0x80 with an unchanged scope gives 0x82 (130), which passes the
                // skip test below while the composer is skipping.
                val flags = if ((changedFlags and 6) == 0) {
                    changedFlags or (if ((composer as ComposerImpl).changed(scope)) 4 else 2)
                } else {
                    changedFlags
                }
                // Nothing changed and the composer may skip: jump over this group.
                if ((flags and 0x83) == 130 && (composer as ComposerImpl).skipping) {
                    (composer as ComposerImpl).skipToGroupEnd()
                } else {
                    val impl = composer as ComposerImpl
                    impl.consume(ChatThemeLocals.componentFactory)
                    impl.startReplaceGroup(1977166899)
                    ChannelItemParts.channelName(channelItem, user, impl, 0)
                    // Closes the replace group opened above; start and end must stay paired or the
                    // composer's group structure no longer matches.
                    impl.end(false)
                }
            }
            1 -> {
                var flags = changedFlags
                if ((flags and 6) == 0) {
                    flags = flags or (if ((composer as ComposerImpl).changed(scope)) 4 else 2)
                }
                if ((flags and 0x83) == 130 && (composer as ComposerImpl).skipping) {
                    (composer as ComposerImpl).skipToGroupEnd()
                } else {
                    val impl = composer as ComposerImpl
                    impl.consume(ChatThemeLocals.componentFactory)
                    impl.startReplaceGroup(-1016495196)
                    // Only the scope bits (mask 0xe) are forwarded, because scope is the one
                    // incoming parameter this call receives.
                    ChannelItemParts.channelItemContent(scope, channelItem, user, impl, flags and 0xe)
                    impl.end(false)
                }
            }
            2 -> {
                var flags = changedFlags
                if ((flags and 6) == 0) {
                    flags = flags or (if ((composer as ComposerImpl).changed(scope)) 4 else 2)
                }
                if ((flags and 0x83) == 130 && (composer as ComposerImpl).skipping) {
                    (composer as ComposerImpl).skipToGroupEnd()
                } else {
                    val impl = composer as ComposerImpl
                    impl.consume(ChatThemeLocals.componentFactory)
                    impl.startReplaceGroup(1266611133)
                    ChannelItemParts.channelFooter(scope, channelItem.channel, user, impl, flags and 0xe)
                    impl.end(false)
                }
            }
            else -> {
                var flags = changedFlags
                if ((flags and 6) == 0) {
                    flags = flags or (if ((composer as ComposerImpl).changed(scope)) 4 else 2)
                }
                if ((flags and 0x83) == 130 && (composer as ComposerImpl).skipping) {
                    (composer as ComposerImpl).skipToGroupEnd()
                } else {
                    val scopeFlags = flags and 0xe
                    // Unlike the other branches, this one opens no replace group and consumes no
                    // component factory before calling the full item.
                    ChannelItemComposables.ChannelItem(scope, channelItem, user, composer, scopeFlags)
                }
            }
        }
    }
}
