/*
 * Renders one lazy-list item: a button tagged "buttonBlockUser" whose label depends on isBlocked,
 * with the theme's danger color on both label and icon. A click sends what ConfigurationLambda
 * kind 1 emits through onEvent, which is OnBack. The click handler is kept in the composer's
 * remembered slots, so recompositions reuse one instance until onEvent changes.
 */
package app.chat.messages2

import app.chat3.AttachmentUtils
import app.ui.appearance.ColorSet
import app.metrics.ThemeLocals
import app.ui.compose.AttachmentState
import app.ui.modifier.ModifierCompanion
import app.ui.res.PainterResources
import app.ui.strings.StringResources
import compose.Composer
import compose.ComposerEmpty
import compose.ComposerImpl
import androidx.compose.foundation.lazy.LazyItemScope
import kotlin.Unit

class BlockUserButtonItem(
    private val onEvent: (Any) -> Unit,
    private val isBlocked: Boolean,
) : AttachmentState {
    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?
    ): Any? {
        val _this = p1 as LazyItemScope
        val composer = p2 as Composer
        val flags = (p3 as Number).toInt()
        // Skips only when bit 4 of flags is set, bit 0 is clear and the composer is skipping.
        // Flags 16 gives 16 and may skip; flags 17 gives 17 and always recomposes.
        if ((flags and 0b0001_0001) == 0b0001_0000 && (composer as ComposerImpl).skipping) {
            composer.skipToGroupEnd()
        } else {
            val modifier = androidx.compose.ui.platform.a_2.a(ModifierCompanion.INSTANCE, "buttonBlockUser")
            val text: String
            // isBlocked only picks which of two grouped strings becomes the label; colors, icon
            // and click behavior are the same either way.
            if (isBlocked) {
                val impl = composer as ComposerImpl
                text = StringResources.groupedString(impl, 958111227, 2132017370, impl, false)
            } else {
                val impl = composer as ComposerImpl
                text = StringResources.groupedString(impl, 958220285, 2132017346, impl, false)
            }
            val labelColor = ThemeLocals.current(composer).colors.danger as ColorSet
            val icon = PainterResources.painterResource(2131231023, composer, 0)
            val iconColor = ThemeLocals.current(composer).colors.danger as ColorSet
            val impl = composer as ComposerImpl
            // Remember the click handler until the event callback changes.
            impl.startReplaceGroup(1416395749)
            val onEvent = this.onEvent
            val changed = impl.changed(onEvent)
            var remembered = impl.rememberedValue()
            // A lambda is also built on the first composition, when the slot still holds the empty
            // sentinel and there is nothing to reuse.
            if (changed || remembered == ComposerEmpty.VALUE) {
                remembered = ConfigurationLambda(1, onEvent)
                impl.updateRememberedValue(remembered)
            }
            @Suppress("UNCHECKED_CAST")
            val onClick = remembered as () -> Unit
            // Closes the replace group opened above; each start must be paired with an end, or the
            // composer's group structure no longer matches.
            impl.end(false)
            AttachmentUtils.blockUserButton(
                modifier,
                text,
                labelColor.content,
                icon,
                iconColor.content,
                onClick,
                impl,
                6,
                0,
            )
        }
        return Unit
    }
}
