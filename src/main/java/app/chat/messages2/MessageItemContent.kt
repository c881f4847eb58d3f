/*
 * Composes one message row in one of two forms, selected by kind. Kind 0 takes a
 * ChatListMessageItem and delegates to MediaUtils.MessageItem. Kind 1 takes a MessageItemState and
 * shows either a join notice or the message text. Both branches first work out whether their item
 * changed, fold that into the flags, and skip the body when the flags and the composer allow it.
 * The companion holds one shared instance of each kind.
 */
package app.chat.messages2

import app.chat3.ChannelComposables
import app.chat3.MediaUtils
import app.ui.compose.ComposeFunction4
import app.ui.layout.LayoutState
import app.ui.modifier.ModifierCompanion
import app.ui.text.TextComponent
import app.ui.text.style.TextAlign
import app.ui.theme.ChatColors
import app.ui.theme.ChatThemeKey
import app.ui.theme.ChatTypography
import androidx.compose.foundation.lazy.LazyItemScope
import compose.Composer
import compose.ComposerImpl
import items.ChatListMessageItem
import items.MessageItemState
import kotlin.Unit

class MessageItemContent(private val kind: Int) : ComposeFunction4 {
    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?,
        p4: Any?
    ): Any? {
        when (kind) {
            0 -> {
                val _this = p1 as LayoutState
                val message = p2 as ChatListMessageItem
                val composer = p3 as Composer
                var flags = (p4 as Number).toInt()
                // Record whether the item changed since the last composition.
                if ((flags and 0b00110000) == 0) {
                    val impl = composer as ComposerImpl
                    val changed = if ((flags and 0b01000000) == 0) impl.changed(message) else impl.changedInstance(message)
                    flags = flags or if (changed) 32 else 16
                }
                // Skips when bits 7 and 4 are set and bit 0 is clear. With flags 128 and an
                // unchanged item the flags become 144, and 144 and 145 is 144, so the body may
                // skip. A changed item gives 160, which masks to 128, so the body recomposes.
                if ((flags and 0b10010001) == 0b10010000 && (composer as ComposerImpl).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The flags passed on are shifted down three bits, masked to bits 1 to 3 and
                    // given bit 3. For 144 the shift gives 18, the mask gives 2, and with 8 added
                    // the result is 10. For 160 the result is 12.
                    MediaUtils.MessageItem(
                        message,
                        composer,
                        ((flags shr 3) and 0b1110) or 8,
                    )
                }
            }

            else -> {
                val _this = p1 as LazyItemScope
                val item = p2 as MessageItemState
                val composer = p3 as Composer
                var flags = (p4 as Number).toInt()
                // Record whether the item changed since the last composition.
                if ((flags and 0b00110000) == 0) {
                    val impl = composer as ComposerImpl
                    val changed = if ((flags and 0b01000000) == 0) impl.changed(item) else impl.changedInstance(item)
                    flags = flags or if (changed) 32 else 16
                }
                if ((flags and 0b10010001) == 0b10010000 && (composer as ComposerImpl).skipping) {
                    composer.skipToGroupEnd()
                } else if (item.message.extraData["subtype"] == "join") {
                    val impl = composer as ComposerImpl
                    impl.startReplaceGroup(1410377048)
                    ChannelComposables.JoinMessage(
                        item,
                        impl,
                        (flags shr 3) and 0b1110,
                    )
                    impl.end(false)
                } else {
                    val impl = composer as ComposerImpl
                    impl.startReplaceGroup(1410488679)
                    val modifier = androidx.compose.foundation.layout.d_2.h(
                        androidx.compose.foundation.layout.e_2.d(ModifierCompanion.INSTANCE, 1f),
                        16,
                        12,
                    )
                    val text = item.message.text
                    // Color and typography come from the ChatThemeKey locals, so the text follows
                    // whichever chat theme is provided above this item.
                    val color = (impl.consume(ChatThemeKey.LocalColors) as ChatColors).textColor
                    val style = (impl.consume(ChatThemeKey.LocalTypography) as ChatTypography).body
                    TextComponent.Text(
                        text,
                        modifier,
                        color,
                        0L,
                        null,
                        0L,
                        TextAlign(3),
                        0L,
                        0,
                        false,
                        0,
                        0,
                        style,
                        impl,
                        0,
                        0,
                        65016,
                    )
                    impl.end(false)
                }
            }
        }
        return Unit
    }

    companion object {
        val ContentInstance = MessageItemContent(0)
        val ContainerInstance = MessageItemContent(1)
    }
}
