/*
 * Draws one list placeholder picked by `variant`: the empty state, the loading state, a
 * loading-more indicator, a loading-more item, the default header or the default footer, each
 * given the stored modifier. Variants 0 to 3 read the theme's component factory and wrap their
 * call in a replace group with its own fixed key, closed by `end(false)`. Variant 4 and the
 * fallback call the list composables directly, without an extra group. Before any of this, the
 * body is skipped entirely when the change flags and the composer both allow it.
 */
package chat.list.ui

import app.common.FlowDebouncer
import app.input.TextInputUtils
import app.viewfinder.ListComposables
import app.ui.modifier.Modifier
import chat.theme.ChatThemeKey
import chat.theme.ComponentFactory
import compose.Composer
import compose.ComposerImpl

class ModifierContent(val modifier: Modifier, val variant: Int) : Function2<Composer, Int, Unit> {

    /**
     * The low two bits of `changed` equal 2 when nothing was reported as changed. For example,
     * `changed` = 6 gives 6 and 3 = 2, so the body is skipped if the composer is also skipping.
     */
    override fun invoke(composer: Composer, changed: Int) {
        // Nothing to recompose while the composer is skipping
        if ((changed and 3) == 2 && (composer as ComposerImpl).skipping) {
            (composer as ComposerImpl).skipToGroupEnd()
        } else {
            // Any variant other than 0 to 4 draws the default footer.
            when (this.variant) {
                0 -> {
                    val composerImpl = composer as ComposerImpl
                    composerImpl.consume(ChatThemeKey.LocalComponentFactory) as ComponentFactory
                    // Each `startReplaceGroup` here must be matched by the `end(false)` that
                    // follows; leaving one out unbalances the composition.
                    composerImpl.startReplaceGroup(660605905)
                    FlowDebouncer.EmptyState(modifier, composerImpl, 0)
                    composerImpl.end(false)
                }
                1 -> {
                    val composerImpl = composer as ComposerImpl
                    composerImpl.consume(ChatThemeKey.LocalComponentFactory) as ComponentFactory
                    composerImpl.startReplaceGroup(563174328)
                    FlowDebouncer.LoadingState(modifier, composerImpl, 0)
                    composerImpl.end(false)
                }
                2 -> {
                    val composerImpl = composer as ComposerImpl
                    composerImpl.consume(ChatThemeKey.LocalComponentFactory) as ComponentFactory
                    composerImpl.startReplaceGroup(-303420843)
                    TextInputUtils.LoadingMoreIndicator(modifier, composerImpl, 0)
                    composerImpl.end(false)
                }
                3 -> {
                    val composerImpl = composer as ComposerImpl
                    composerImpl.consume(ChatThemeKey.LocalComponentFactory) as ComponentFactory
                    composerImpl.startReplaceGroup(1943493692)
                    TextInputUtils.LoadingMoreItem(modifier, composerImpl, 0)
                    composerImpl.end(false)
                }
                4 -> ListComposables.DefaultHeader(modifier, composer, 0)
                else -> ListComposables.DefaultFooter(modifier, composer, 0)
            }
        }
    }
}
