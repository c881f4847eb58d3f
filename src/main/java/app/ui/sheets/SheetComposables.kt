/*
 * Implements one three-argument AttachmentState callback whose behaviour kind selects. Kind 0
 * turns a Modifier2 into one with an animated diagonal gradient whose colours follow the theme and
 * dark mode. Kind 1 builds a modal bottom sheet for a BackStackEntry and remembers its coroutine
 * scope, state and dismiss action across recompositions. Any other kind draws SheetBodies.content
 * for a ColumnScope, with skip handling. Each branch casts its untyped arguments first, so callers
 * must pass the types that branch expects.
 */
package app.ui.sheets

import actions.ItemAction

import animation.AnimationSpecs
import animation.InfiniteAnimations
import animation.RepeatMode
import animation.TransitionAnimationState

import coroutines.CoroutineScope

import functions.AttachmentState

import graphics.DpValue
import graphics.GradientBrush

import kotlin.coroutines.EmptyCoroutineContext

import lambdas.ComposableLambda
import lambdas.ComposableLambdas

import layouts.ColumnScope

import material.BottomSheets
import material.ScrollState

import modifier.Modifier2
import modifier.ModifierEmpty

import nav.BackStackEntry
import nav.CustomBestieViewModel

import app.navigation.bottomsheet.NavigationActions
import app.navigation.bottomsheet.NavigationBottomSheetState
import navigation.NavigationLocals

import runtime.Composer
import runtime.ComposerEmpty
import runtime.ComposerEmptyValue
import runtime.ComposerImpl
import runtime.ComposerUtils
import runtime.CompositionLocalKey

import sheetbody.SheetBodies

import app.chat.ui2.ModalSheetContent
import sheetcontent.SheetAction

import theme.ThemeColors
import app.metrics.ThemeLocals

/**
 * Composable lambdas for a shimmer modifier and modal bottom sheet content.
 */
class SheetComposables(
    val kind: Int,
) : AttachmentState {
    /**
     * Always builds the kind 1 bottom-sheet variant.
     */
    constructor(viewModel: CustomBestieViewModel) : this(1)

    override fun invoke(
        subject: Any?,
        composerArg: Any?,
        changedArg: Any?,
    ): Any? {
        return when (kind) {
            0 -> {
                // If subject is not a Modifier2 or the composer is not a ComposerImpl, these casts
                // throw ClassCastException.
                val modifier = subject as Modifier2
                val composer = composerArg as Composer
                (changedArg as Number).toInt()
                val impl = composer as ComposerImpl
                // Two nested groups are opened here, and both are closed by the end(false) calls
                // before the modifier is returned.
                impl.startGroup(1665575023)
                impl.startGroup(-1212792623)
                // The infinite transition animates a float toward 1.0f with a tween(1200, ...)
                // spec repeated in Restart mode, so each cycle starts over instead of reversing.
                val progress: TransitionAnimationState = InfiniteAnimations.animateFloat(
                    InfiniteAnimations.rememberTransition(impl, 0),
                    1.0f,
                    AnimationSpecs.repeatable(AnimationSpecs.tween(1200, 0, null, 6), RepeatMode.Restart, 4),
                    impl,
                    29112,
                    0,
                )
                val colors: ThemeColors = ThemeLocals.current(impl).colors
                val dark = ThemeLocals.isDark(impl)
                val base = colors.baseColor
                // In the dark theme the highlight is the base colour at alpha 0.7; otherwise it is
                // the neutral colour at alpha 0.6.
                val highlight = if (dark) DpValue.withAlpha(base, 0.7f) else DpValue.withAlpha(DpValue.neutral, 0.6f)
                // With base on both sides of the middle stop, the gradient shows a single bright
                // band.
                val gradient = listOf(DpValue(base), DpValue(base), DpValue(highlight), DpValue(base), DpValue(base))
                // Traced through: position 0 gives start x -150 and end x 150, and position 1
                // gives start x 150 and end x 450, so the 300-wide band moves 300 units per cycle
                // while y runs from 0 to 50, which tilts it.
                val position = (progress.state.value as Number).toFloat()
                // Start and end points, packed as x in the high and y in the low 32 bits
                val start = ((position * 300.0f - 150.0f).toRawBits().toLong() shl 32) or
                    (0.0f.toRawBits().toLong() and 0xffffffffL)
                // The 0xffffffffL mask is needed because toRawBits().toLong() sign-extends, so a
                // negative y would otherwise fill the high bits and overwrite x.
                val end = ((position * 300.0f + 150.0f).toRawBits().toLong() shl 32) or
                    (50.0f.toRawBits().toLong() and 0xffffffffL)
                val shimmer = androidx.compose.foundation.a_2.a(modifier, GradientBrush(gradient, null, start, end))
                impl.end(false)
                impl.end(false)
                shimmer
            }

            1 -> {
                val entry = subject as BackStackEntry
                val composer = composerArg as Composer
                (changedArg as Number).toInt()
                val actionsLocal: CompositionLocalKey = NavigationLocals.actions
                val impl = composer as ComposerImpl
                // NavigationActions comes from the composition local provided around this call.
                val navigationActions = impl.consume(actionsLocal) as NavigationActions
                val sheetState: ScrollState = BottomSheets.rememberState(null, impl, 6, 2)
                var rememberedScope = impl.rememberedValue()
                val empty: ComposerEmptyValue = ComposerEmpty.Empty
                // The coroutine scope is created once, when nothing is stored yet, and is then
                // kept whatever the other inputs do.
                if (rememberedScope === empty) {
                    rememberedScope = ComposerUtils.createScope(EmptyCoroutineContext, impl)
                    impl.updateRememberedValue(rememberedScope)
                }
                val coroutineScope = rememberedScope as CoroutineScope
                impl.startGroup(988063419)
                // The non-short-circuit or makes all four changed calls run on every pass, so the
                // composer sees the same sequence each time; if any of them reports a change, the
                // NavigationBottomSheetState is rebuilt.
                val inputsChanged = impl.changed(coroutineScope) or impl.changed(sheetState) or
                    impl.changed(navigationActions) or impl.changed(entry)
                var rememberedState = impl.rememberedValue()
                if (inputsChanged || rememberedState === empty) {
                    rememberedState = NavigationBottomSheetState(entry, coroutineScope, sheetState, navigationActions)
                    impl.updateRememberedValue(rememberedState)
                }
                val bottomSheetState = rememberedState as NavigationBottomSheetState
                impl.end(false)
                val sheetModifier: Modifier2 = ItemAction.wrap(ModifierEmpty.Instance)
                impl.startGroup(423283288)
                val colors: ThemeColors = ThemeLocals.current(impl).colors
                impl.end(false)
                impl.startGroup(988082059)
                // SheetAction(bottomSheetState, 7) is rebuilt only when a different state instance
                // arrives, so recompositions with the same state reuse one dismiss callback.
                val stateChanged = impl.changedInstance(bottomSheetState)
                var rememberedDismiss = impl.rememberedValue()
                if (stateChanged || rememberedDismiss === empty) {
                    rememberedDismiss = SheetAction(bottomSheetState, 7)
                    impl.updateRememberedValue(rememberedDismiss)
                }
                @Suppress("UNCHECKED_CAST")
                val onDismiss = rememberedDismiss as () -> Unit
                impl.end(false)
                // The content lambda wraps the same remembered state, so the content and the
                // dismiss callback act on one NavigationBottomSheetState.
                val content: ComposableLambda =
                    ComposableLambdas.create(1162984679, ModalSheetContent(bottomSheetState, 4), impl)
                // The sheet gets the dismiss callback, the remembered sheet state, the wrapped
                // modifier and the theme's container colour, and most other arguments are zero or
                // null.
                BottomSheets.modalSheet(
                    onDismiss,
                    sheetModifier,
                    sheetState,
                    0.0f,
                    null,
                    colors.containerColor,
                    0L,
                    0.0f,
                    0L,
                    null,
                    null,
                    null,
                    content,
                    impl,
                    0,
                    3544,
                )
                Unit
            }

            else -> {
                val scope = subject as ColumnScope
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                // The composer's own check decides only when the bits in 6 are clear: dirty gains
                // 4 if scope changed, else 2; otherwise changed is kept as it is.
                val dirty = if ((changed and 6) == 0) {
                    changed or (if ((composer as ComposerImpl).changed(scope)) 4 else 2)
                } else {
                    changed
                }
                // Skips only when dirty masked with 0x13 equals 18 and the composer is skipping;
                // for example, changed 16 with an unchanged scope gives 18 and may skip, while a
                // changed scope gives 20, which masks to 16, so the body runs.
                if ((dirty and 0x13) == 18 && (composer as ComposerImpl).isSkipping()) {
                    (composer as ComposerImpl).skipToGroupEnd()
                } else {
                    val impl = composer as ComposerImpl
                    impl.startGroup(-1711053351)

                    // SheetBodies.content is emitted inside a group opened and closed right here,
                    // and Unit is returned as in kind 1.
                    SheetBodies.content(impl, 0)

                    impl.end(false)
                }
                Unit
            }
        }
    }
}
