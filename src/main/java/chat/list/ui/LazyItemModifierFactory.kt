/*
 * Builds the modifier for one lazy chat item from five untyped arguments: item scope, index,
 * `ChannelItem`, composer and change flags. Only the item scope and composer affect the result,
 * which is plain `Modifier` under inspection mode and otherwise a modifier built from the item
 * scope. The two replace groups opened here are closed by the two `end(false)` calls, and these
 * must stay balanced.
 */
package chat.list.ui

import androidx.compose.foundation.lazy.a_2
import app.platform.InspectionModeKey
import app.ui.modifier.Modifier
import chat.items.ChannelItem
import chat.theme.ChatThemeKey
import chat.theme.ComponentFactory
import compose.ComposeFunction5
import compose.ComposerImpl

object LazyItemModifierFactory : ComposeFunction5 {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?, p5: Any?): Any? {
        val itemScope = p1 as a_2
        (p2 as Number).toInt()
        p3 as ChannelItem
        val composer = p4 as ComposerImpl
        (p5 as Number).toInt()
        composer.startReplaceGroup(-1101995601)
        composer.consume(ChatThemeKey.LocalComponentFactory) as ComponentFactory
        composer.startReplaceGroup(902717201)
        // No item animation in inspection mode
        val modifier = if (composer.consume(InspectionModeKey.LocalInspectionMode) as Boolean) {
            Modifier
        } else {
            a_2.a(itemScope)
        }
        // Closes the group opened at 170 before the outer one from 168; an early return placed
        // between them would leave both groups open.
        composer.end(false)
        composer.end(false)
        return modifier
    }
}
