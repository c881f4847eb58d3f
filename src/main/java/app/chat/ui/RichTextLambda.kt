/*
 * Renders one string in one of five composable variants, chosen by kind, when invoked with a
 * scope, a composer and an integer of changed flags. Variants 0 to 2 ignore their RowLayoutScope
 * and draw plain text. Variant 3 draws a code block, and any other kind draws rich text. Both of
 * those take a NoOpModifier scope whose change state is folded into the flags before the skip
 * test.
 */
package app.chat.ui

import callbacks.AttachmentState
import compose.Composer
import compose.ComposerImpl
import layout.RowLayoutScope
import material.TextComponent
import richtext.CodeBlocks
import app.compose2.NoOpModifier
import richtexthost.TreeScreenHost

/**
 * Composable text content for a button row, a code block or a rich-text scope; [kind] picks the variant.
 * Each variant skips its body when the changed flags show that nothing needs recomposing.
 */
class RichTextLambda(
    @JvmField val text: String,
    @JvmField val kind: Int,
) : AttachmentState {
    /**
     * p1, p2 and p3 are cast inside each branch, so a wrong type throws ClassCastException. The
     * result is always Unit.
     */
    override operator fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?,
    ): Any = when (kind) {
        0 -> {
            val scope = p1 as RowLayoutScope
            val composer = p2 as Composer
            val eventId = (p3 as Number).toInt()
            // Skipping needs bit 4 set and bit 0 clear, plus a composer that may skip. For
            // example, flags 16 or 18 may skip, but 17 never does.
            if ((eventId and 0x11) == 16 && (composer as ComposerImpl).getSkipping()) {
                composer.skipToGroupEnd()
            } else {
                val message = text
                TextComponent.text(message, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
            }
            Unit
        }

        1 -> {
            val scope = p1 as RowLayoutScope
            val composer = p2 as Composer
            val eventId = (p3 as Number).toInt()
            if ((eventId and 0x11) == 16 && (composer as ComposerImpl).getSkipping()) {
                composer.skipToGroupEnd()
            } else {
                val message = text
                TextComponent.text(message, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
            }
            Unit
        }

        2 -> {
            val scope = p1 as RowLayoutScope
            val composer = p2 as Composer
            val eventId = (p3 as Number).toInt()
            if ((eventId and 0x11) == 16 && (composer as ComposerImpl).getSkipping()) {
                composer.skipToGroupEnd()
            } else {
                val message = text
                TextComponent.text(message, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
            }
            Unit
        }

        3 -> {
            val scope = p1 as NoOpModifier
            val composer = p2 as Composer
            var eventId = (p3 as Number).toInt()
            // When bits 1 and 2 hold no state for the scope, the composer compares the scope with
            // its last value and adds 4 if it changed or 2 if not. Starting from 16, an unchanged
            // scope gives 18, which masks with 0x13 to 18 and may skip. A changed scope gives 20,
            // which masks to 16 and recomposes.
            if ((eventId and 6) == 0) {
                eventId = eventId or if ((composer as ComposerImpl).changed(scope)) 4 else 2
            }
            if ((eventId and 0x13) == 18 && (composer as ComposerImpl).getSkipping()) {
                composer.skipToGroupEnd()
            } else {
                val message = text
                // Bits 1 to 3 of the flags, which carry the scope's state, are forwarded as
                // codeBlock's flags.
                val typeKey = eventId and 0xe
                CodeBlocks.codeBlock(scope, message, null, null, 0, false, 0, composer, typeKey)
            }
            Unit
        }

        else -> {
            val noOpModifier = p1 as NoOpModifier
            val composer =
                p2 as Composer
            var intrinsicCategory = (p3 as Number).toInt()
            // Same flag handling as variant 3, with the masked bits forwarded to
            // TreeScreenHost.richText.
            if ((intrinsicCategory and 6) == 0) {
                intrinsicCategory = intrinsicCategory or if ((composer as ComposerImpl).changed(noOpModifier)) 4 else 2
            }
            if ((intrinsicCategory and 0x13) == 18 && (composer as ComposerImpl).getSkipping()) {
                composer.skipToGroupEnd()
            } else {
                val message = text
                val typeKey = intrinsicCategory and 0xe
                TreeScreenHost.richText(noOpModifier, message, null, composer, typeKey)
            }
            Unit
        }
    }
}
