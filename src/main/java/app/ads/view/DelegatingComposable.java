/*
 * Stores the arguments of one composable call in shared generic fields, so that a single Function2
 * can be held and later re-run with a Composer. Each constructor sets kind and spreads its
 * parameters across scope, enabled, arg0 to arg4 and flags in its own order. invoke reads kind,
 * casts each slot back to the type that constructor put there, and calls the matching composable.
 * The slot layout for each kind is a contract: a constructor and its invoke branch must change
 * together, or a cast fails at runtime.
 */
package app.ads.view;

import app.datefield.ProgressSnapshot;
import app.ui.shared.ComposeScreens;
import app.ui.compose3.ComposeHelpers;

import app.reorder.ReorderableState;

import compose.internal.ComposableLambda;

import compose.Composer;
import compose.ComposerUtils;

import compose.ui.ModifierCompanion;
import compose.ui.Modifier2;

import app.quote.QuoteComposables;

import painter.Painter;

import java.time.LocalDate;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Composable lambda that forwards to one of four composables, selected by {@code kind}.
 */
public final class DelegatingComposable implements Function2 {
    /**
     * Modifier slot: kinds 0 to 2 store their modifier here, while kind 3 stores its label
     * parameter here.
     */
    public final Modifier2 scope;

    public final boolean enabled;

    public final Object arg0;

    public final Object arg1;

    public final Object arg2;

    public final Object arg3;

    public final Object arg4;

    /**
     * The caller's change bits. invoke sets bit 0 of these before passing them through
     * updateChangedFlags.
     */
    public final int flags;

    /**
     * The constructors set 0 for the date picker, 1 for the draggable list item, 2 for the action
     * item and 3 for the quote banner. Kind 0 is served by the default branch.
     */
    public final int kind;

    public DelegatingComposable(androidx.compose.foundation.lazy.LazyItemScope item, ReorderableState state, String key, Modifier2 modifier, boolean userDraggable, Modifier2 dragConstraints, ComposableLambda content, int changeBits) {
        kind = 1;
        arg0 = item;
        arg1 = state;
        arg2 = key;
        scope = modifier;
        enabled = userDraggable;
        arg3 = dragConstraints;
        arg4 = content;
        flags = changeBits;
    }

    public DelegatingComposable(Modifier2 modifier, String icon, String label, app.menu.ItemAction action, boolean selected, Function0 onSelect, ComposableLambda selectedContent, int changeBits) {
        kind = 2;
        scope = modifier;
        arg0 = icon;
        arg1 = label;
        arg2 = action;
        enabled = selected;
        arg3 = onSelect;
        arg4 = selectedContent;
        flags = changeBits;
    }

    /**
     * The date bounds go into arg1 and arg2, and the callback and progress go into arg3 and arg4,
     * which matches the casts in the default branch.
     */
    public DelegatingComposable(Modifier2 modifier, boolean enabled, LocalDate initialDate, Function1 onDateSelected, ProgressSnapshot progressSnapshot, LocalDate minDate, LocalDate maxDate, int changeBits) {
        kind = 0;
        scope = modifier;
        this.enabled = enabled;
        arg0 = initialDate;
        arg3 = onDateSelected;
        arg4 = progressSnapshot;
        arg1 = minDate;
        arg2 = maxDate;
        flags = changeBits;
    }

    public DelegatingComposable(boolean taskbar, Function0 onDismiss, String selectedIcon, ModifierCompanion unselectedIcon, Modifier2 label, Painter container, Painter tooltipBody, int changeBits) {
        kind = 3;
        enabled = taskbar;
        arg0 = onDismiss;
        arg1 = selectedIcon;
        arg2 = unselectedIcon;
        scope = label;
        arg3 = container;
        arg4 = tooltipBody;
        flags = changeBits;
    }

    @Override
    public Object invoke(Object _innerParam1, Object _innerParam2) {
      Composer p0;
      Composer p1;
      int p2;
      switch (kind) {
        case 2: {
          p0 = (Composer) _innerParam1;
          p1 = p0;
          // flags | 1 sets the lowest bit before adjustment; for example, stored flags 6 become 7.
          // The second invoke argument is ignored in every branch.
          p2 = ComposerUtils.updateChangedFlags(flags | 1);

          app.menu.ItemAction arg2 = (app.menu.ItemAction) this.arg2;
          ComposableLambda arg4 = (ComposableLambda) this.arg4;

          ComposeScreens.ActionItem(scope, (String) arg0, (String) arg1, arg2, enabled, (Function0) arg3, arg4, p1, p2);
          return Unit.INSTANCE;
        }
        case 3: {
          p0 = (Composer) _innerParam1;
          p1 = p0;
          p2 = ComposerUtils.updateChangedFlags(flags | 1);

          Painter arg3 = (Painter) this.arg3;
          Painter arg4 = (Painter) this.arg4;

          QuoteComposables.QuoteBanner(enabled, (Function0) arg0, (String) arg1, (ModifierCompanion) arg2, scope, arg3, arg4, p1, p2);
          return Unit.INSTANCE;
        }
        case 1: {
          p0 = (Composer) _innerParam1;
          p1 = p0;
          p2 = ComposerUtils.updateChangedFlags(flags | 1);

          ComposableLambda arg4 = (ComposableLambda) this.arg4;

          ComposeHelpers.DraggableListItem((androidx.compose.foundation.lazy.LazyItemScope) arg0, (ReorderableState) arg1, (String) arg2, scope, enabled, (Modifier2) arg3, arg4, p1, p2);
          return Unit.INSTANCE;
        }
        // Handles kind 0, the date picker built by the third constructor.
        default: {
          p0 = (Composer) _innerParam1;
          p1 = p0;
          p2 = ComposerUtils.updateChangedFlags(flags | 1);

          DatePickerKt.DatePicker(scope, enabled, (LocalDate) arg0, (Function1) arg3, (ProgressSnapshot) arg4, (LocalDate) arg1, (LocalDate) arg2, p1, p2);
          return Unit.INSTANCE;
        }
      }
    }
}
