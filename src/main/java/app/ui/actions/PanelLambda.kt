/*
 * Holds every argument of one pager layout call and, when invoked with a composer, repeats that
 * call with the same values.
 */
package app.ui.actions

import composition.ContentLambda
import effects.ScrollEffect
import kotlin.jvm.internal.Lambda
import layout.ContentPadding
import runtime.ComposeContext
import runtime.ComposerUtils
import screens.ErrorUnwrapper
import snapping.SnapAnchor
import snapping.SnapFling
import app.display.AlignmentSpec
import app.display.ModifierChain

/**
 * Recomposition lambda that calls the pager layout again with the captured arguments.
 */
class PanelLambda(
    val modifier: ModifierChain,
    val state: OwnerState,
    val contentPadding: ContentPadding,
    val flingBehavior: SnapFling,
    val userScrollEnabled: Boolean,
    val scrollEffect: ScrollEffect,
    val extraPageCount: Int,
    val pageSpacing: Float,
    val pageSizing: PageSizing,
    val scrollConnection: PageScrollConnection,
    val alignment: AlignmentSpec,
    val snapAnchor: SnapAnchor,
    val content: ContentLambda,
    val changed: Int,
    val defaults: Int,
) : Lambda<Unit>(2), Function2<Any?, Any?, Unit> {
    /**
     * The second argument is ignored, and only the composer is taken from the first.
     */
    override fun invoke(p1: Any?, p2: Any?) {
        val composer = p1 as ComposeContext
        // The lowest bit of the stored changed flags is forced on before both masks go through
        // updateChangedFlags. The default flags are passed through without that bit.
        val changedFlags = ComposerUtils.updateChangedFlags(changed or 1)
        val defaultFlags = ComposerUtils.updateChangedFlags(defaults)
        ErrorUnwrapper.pagerLayout(
            modifier,
            state,
            contentPadding,
            flingBehavior,
            userScrollEnabled,
            scrollEffect,
            extraPageCount,
            pageSpacing,
            pageSizing,
            scrollConnection,
            alignment,
            snapAnchor,
            content,
            composer,
            changedFlags,
            defaultFlags
        )
    }
}
