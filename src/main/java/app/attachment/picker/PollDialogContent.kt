/*
 * Implements nine composable slot bodies as one three-argument function object, picked by the
 * index given at construction. The first argument is the slot's data or receiver (SnackbarData,
 * AnimatedVisibilityScope, RowScope, BoxScope or LazyItemScope), the second is the Composer and
 * the third is the change-flag Int. Slots 0, 2 and 5 and up read the flags to decide whether to
 * skip. Slots 1, 3 and 4 convert the flags and drop them, so they redraw whenever they are
 * invoked. The optional callback is wired to whatever each slot draws, and arguments of the wrong
 * type for the index fail with a ClassCastException.
 */
package app.attachment.picker

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.SnackbarData
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import app.ui.actions.ContextAction
import app.ui.badges.BadgeContents
import app.ui.common.ActionContent
import app.ui.common.CallbackAction
import app.ui.common.MessageContent
import app.ui.components.Dialogs
import app.ui.components.SectionItems
import app.ui.dialog.DialogButton
import app.ui.dimens.IconSize
import app.ui.graphics.GraphicsShapes
import app.ui.icons.IconContents
import app.ui.modifiers.ModifierHelpers
import app.ui.navigation.BackButtons
import app.ui.palette.ThemeProvider
import app.ui.resources.StringLookup
import app.ui.shapes.BadgeShapes
import app.ui.snackbar.SnackbarComponents
import app.ui.text.BodyTextStyle
import app.ui.text.TitleTextStyle
import app.ui.theme.ComponentFactory
import app.metrics.ThemeLocals
import app.ui.widgets.DialogText
import app.ui.widgets.IconButtons

/**
 * index picks the branch in invoke, and every value above 7 falls to the last list-item branch.
 * callback may be null, but slot 2 does not accept a null callback.
 */
internal class PollDialogContent(
    private val index: Int,
    private val callback: (() -> Unit)?,
) : (Any?, Any?, Any?) -> Any? {
    // Each index selects one composable slot content that shares the same callback.
    override fun invoke(
        p: Any?,
        p2: Any?,
        p3: Any?,
    ): Any? =
        when (index) {
            0 -> {
                val data = p as SnackbarData
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                // If the caller has not classified the data argument (bits in 6 clear), the
                // composer is asked and the result is marked 4 for changed or 2 for unchanged. For
                // example, changed=16 gives dirty=18 with the same data and 20 with new data.
                val dirty = if ((changed and 6) == 0) changed or (if (composer.changed(data)) 4 else 2) else changed
                // With dirty=18, 18 and 0x13 is 18, so the slot skips if the composer allows it.
                // With dirty=20 the result is 16, so it redraws. With changed=0, dirty is 2 or 4
                // and never matches, so the slot always redraws.
                if ((dirty and 0x13) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val actionLabel = data.visuals.actionLabel
                    // The group wraps the conditional lambda creation, so the slot table keeps the
                    // same structure whether or not an action label exists.
                    composer.startReplaceGroup(-101209889)
                    val action = if (actionLabel == null) {
                        null
                    } else {
                        // Only a snackbar with an action label gets an action slot, and that slot
                        // is bound to the shared callback and the label.
                        composableLambda(composer, -1191196846, true, ActionContent(callback, actionLabel, 2))
                    }
                    composer.endReplaceGroup()
                    // The message slot is built from the same SnackbarData through MessageContent.
                    SnackbarComponents.snackbar(
                        null, action, null, null, 0L, 0L, 0L, 0L,
                        composableLambda(composer, -1916409937, true, MessageContent(data, 3)),
                        composer, 805306368, 509,
                    )
                }
                Unit
            }
            // Confirmation dialog slot. The change flags in p3 are converted and discarded, so
            // this slot never skips.
            1 -> {
                p as AnimatedVisibilityScope
                val composer = p2 as Composer
                (p3 as Number).toInt()
                // The context is a key for the confirm action below, so a different context
                // instance rebuilds that action.
                val context = composer.consume(LocalContext)
                val confirmText = StringLookup.stringResource(composer, 2132017617)
                composer.startReplaceGroup(67183988)
                val onClick = callback
                // The confirm action is rebuilt when the callback changes, when the context
                // instance differs, or on first composition, when nothing is remembered yet
                // (Composer.Empty). Otherwise the cached lambda is reused across recompositions.
                val confirmInvalid = composer.changed(onClick) or composer.changedInstance(context)
                var confirmAction = composer.rememberedValue()
                val empty = Composer.Empty
                if (confirmInvalid || confirmAction === empty) {
                    confirmAction = ContextAction(onClick, context, 0)
                    composer.updateRememberedValue(confirmAction)
                }
                val confirmClick = confirmAction as () -> Unit
                composer.endReplaceGroup()
                // The dismiss action below is cached the same way, but it is keyed only on the
                // callback because it does not take the context.
                val confirmButton = DialogButton(confirmText, confirmClick, true, 4)
                val dismissText = StringLookup.stringResource(composer, 2132017274)
                composer.startReplaceGroup(67200368)
                val dismissInvalid = composer.changed(onClick)
                var dismissAction = composer.rememberedValue()
                if (dismissInvalid || dismissAction === empty) {
                    dismissAction = CallbackAction(12, onClick)
                    composer.updateRememberedValue(dismissAction)
                }
                val dismissClick = dismissAction as () -> Unit
                composer.endReplaceGroup()
                // The title and body texts come from string resources, and the confirm and dismiss
                // buttons are the ones cached above.
                Dialogs.confirmationDialog(
                    confirmButton,
                    DialogButton(dismissText, dismissClick, false, 12),
                    null,
                    DialogText(StringLookup.stringResource(composer, 2132017971), TitleTextStyle()),
                    DialogText(StringLookup.stringResource(composer, 2132017184), BodyTextStyle()),
                    0L, 0.0f, null, composer, 0, 228,
                )
                Unit
            }
            // Navigation slot in a RowScope. It uses the same change-flag test as slot 0, applied
            // to the scope instead of snackbar data.
            2 -> {
                val scope = p as RowScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                val dirty = if ((changed and 6) == 0) changed or (if (composer.changed(scope)) 4 else 2) else changed
                if ((dirty and 0x13) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The component factory is only resolved here; its default back button is drawn below.
                    composer.consume(ThemeLocals.componentFactory) as ComponentFactory
                    // This slot requires a non-null callback: a null one throws here, before
                    // anything is drawn.
                    val onBackPressed = callback!!
                    composer.startReplaceGroup(1056357003)
                    BackButtons.backButton(onBackPressed, composer, 0)
                    composer.endReplaceGroup()
                }
                Unit
            }
            // Same dialog layout as slot 1, but with its own group keys, ContextAction variant 1,
            // dismiss action 14 and different title and body strings. A change to one dialog does
            // not carry over to the other.
            3 -> {
                p as AnimatedVisibilityScope
                val composer = p2 as Composer
                (p3 as Number).toInt()
                val context = composer.consume(LocalContext)
                val confirmText = StringLookup.stringResource(composer, 2132017617)
                composer.startReplaceGroup(-237370321)
                val onClick = callback
                val confirmInvalid = composer.changed(onClick) or composer.changedInstance(context)
                var confirmAction = composer.rememberedValue()
                val empty = Composer.Empty
                if (confirmInvalid || confirmAction === empty) {
                    confirmAction = ContextAction(onClick, context, 1)
                    composer.updateRememberedValue(confirmAction)
                }
                val confirmClick = confirmAction as () -> Unit
                composer.endReplaceGroup()
                val confirmButton = DialogButton(confirmText, confirmClick, true, 4)
                val dismissText = StringLookup.stringResource(composer, 2132017274)
                composer.startReplaceGroup(-237354325)
                val dismissInvalid = composer.changed(onClick)
                var dismissAction = composer.rememberedValue()
                if (dismissInvalid || dismissAction === empty) {
                    dismissAction = CallbackAction(14, onClick)
                    composer.updateRememberedValue(dismissAction)
                }
                val dismissClick = dismissAction as () -> Unit
                composer.endReplaceGroup()
                Dialogs.confirmationDialog(
                    confirmButton,
                    DialogButton(dismissText, dismissClick, false, 12),
                    null,
                    DialogText(StringLookup.stringResource(composer, 2132018590), TitleTextStyle()),
                    DialogText(StringLookup.stringResource(composer, 2132018589), BodyTextStyle()),
                    0L, 0.0f, null, composer, 0, 228,
                )
                Unit
            }
            4 -> {
                p as AnimatedVisibilityScope
                val composer = p2 as Composer
                (p3 as Number).toInt()
                val onClick = callback
                // Without a callback this slot emits nothing. Slot 5, by contrast, passes the
                // callback on even when it is null.
                if (onClick != null) {
                    IconButtons.iconButton(
                        onClick,
                        androidx.compose.foundation.layout.e_2.l(Modifier, IconSize.X48.size),
                        false, null, null, IconContents.primary, composer, 196656, 28,
                    )
                }
                Unit
            }
            // Badge-style icon button in a BoxScope. It skips only when bit 16 is set and bit 1 is
            // clear: changed=16 skips if the composer allows it, while 17 redraws.
            5 -> {
                p as BoxScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The modifier chain applies the badge shape first, then e_2.l with the 24
                    // size, then a_2.b with the theme accent and the base shape.
                    val modifier = androidx.compose.foundation.layout.e_2.l(
                        ModifierHelpers.shaped(Modifier, BadgeShapes.shape),
                        IconSize.X24.size,
                    )
                    val accent = ThemeProvider.current(composer).accent
                    val shape = GraphicsShapes.base
                    val background = androidx.compose.foundation.a_2.b(modifier, accent.value, shape)
                    val badge = BadgeContents.primary
                    IconButtons.iconButton(callback, background, false, null, null, badge, composer, 196608, 28)
                }
                Unit
            }
            // List-item slots 6, 7 and the fallback differ only in their string resource. Each
            // uses the same 0x11 skip test as slot 5 and hands the callback to the item.
            6 -> {
                p as LazyItemScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    SectionItems.item(StringLookup.stringResource(composer, 2132018379), callback, composer, 0)
                }
                Unit
            }
            7 -> {
                p as LazyItemScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    SectionItems.item(StringLookup.stringResource(composer, 2132018398), callback, composer, 0)
                }
                Unit
            }
            else -> {
                // Every index other than 0 to 7 lands here.
                p as LazyItemScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    SectionItems.item(StringLookup.stringResource(composer, 2132018401), callback, composer, 0)
                }
                Unit
            }
        }
}
