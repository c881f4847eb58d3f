/*
 * Composable-style text content for a row-scoped button, exposed as two shared instances selected
 * by an integer kind. Each call casts its three untyped arguments to the row scope, the composer
 * and the change bitmask. It then either skips the group or renders a text element from a fixed
 * string resource.
 */
package app.attachment.picker

import functions.TriFunction
import uilayout.RowLayoutScope
import uiresources.StringResources
import uiruntime.UiComposer
import uiruntime.UiComposerImpl
import uitext.TextComponent

/**
 * Kind 0 takes the first branch. Every other value, including Secondary's 1, takes the else
 * branch. Both branches currently render the same string.
 */
class TextButtonContent(val kind: Int) : TriFunction {

    companion object {
        @JvmField
        val Primary = TextButtonContent(0)

        @JvmField
        val Secondary = TextButtonContent(1)
    }

    /**
     * Always returns Unit. Passing arguments of the wrong types fails at the casts with
     * ClassCastException.
     */
    override fun invoke(scope: Any?, composerArg: Any?, changedArg: Any?): Any? {
        when (kind) {
            0 -> {
                scope as RowLayoutScope
                val composer = composerArg as UiComposer
                val changed = (changedArg as Number).toInt()
                // Skip when nothing changed and the composer allows skipping.
                if ((changed and 0x11) == 16 && (composer as UiComposerImpl).canSkip()) {
                    composer.skipGroup()
                } else {
                    TextComponent.render(
                        StringResources.string(composer, 2132018318), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                        null, composer, 0, 0, 131070
                    )
                }
                return Unit
            }
            else -> {
                scope as RowLayoutScope
                val composer = composerArg as UiComposer
                val changed = (changedArg as Number).toInt()
                // Skip when nothing changed and the composer allows skipping.
                if ((changed and 0x11) == 16 && (composer as UiComposerImpl).canSkip()) {
                    composer.skipGroup()
                } else {
                    TextComponent.render(
                        StringResources.string(composer, 2132018318), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                        null, composer, 0, 0, 131070
                    )
                }
                return Unit
            }
        }
    }
}
