/*
 * Captures the arguments of either a message item or an attachment dialog, so that one Function2
 * can re-run the composable with a supplied Composer. The fields change type with kind: items
 * holds a MessageListDefaults or a List, extras holds a Function0 or a Set, and content holds a
 * Modifier2 or a ModifierCompanion. invoke casts them back by kind, so each constructor and its
 * branch must agree on this layout.
 */
package app.ui.compose2;

import app.common.CloseableUtils;

import androidx.work.AttachmentDialogs;

import app.streak.ui.DateField;
import app.streak.ui.MessageListDefaults;

import compose.Composer;
import compose.ComposerUtils;

import compose.ui.ModifierCompanion;
import compose.ui.Modifier2;

import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Composable lambda that forwards to one of two composables, selected by {@code kind}.
 */
public final class DelegatingLambda implements Function2 {
    public final Object extras;

    public final Modifier2 content;

    public final Object items;

    public final Function0 onDismiss;

    public final Function1 onAction;

    public final int kind;

    /**
     * The trailing int is not stored; invoke supplies fixed change bits instead.
     */
    public DelegatingLambda(Modifier2 message, MessageListDefaults item, Function1 onLongPress, Function0 onScrollPositionChanged, Function0 onObserverRemoved, int i) {
        kind = 1;
        DateField dateField = DateField.Compact;
        content = message;
        items = item;
        onAction = onLongPress;
        onDismiss = onScrollPositionChanged;
        extras = onObserverRemoved;
    }

    /**
     * As with the other constructor, the trailing int is dropped.
     */
    public DelegatingLambda(ModifierCompanion timeField, Function0 onDismissRequest, List dateFields, Set selectedDate, Function1 onButtonClick, int i) {
        kind = 0;
        content = timeField;
        onDismiss = onDismissRequest;
        items = dateFields;
        extras = selectedDate;
        onAction = onButtonClick;
    }

    @Override
    public Object invoke(Object _innerParam1, Object _innerParam2) {
      int p0;
      Object p1;
      switch (kind) {
        case 1:
          p1 = _innerParam1;
          p1 = (Composer) p1;
          // Uses the constant 49 rather than any caller bits, and passes it through
          // updateChangedFlags just as the default branch does with 1.
          p0 = ComposerUtils.updateChangedFlags(49);

          DateField dateField = DateField.Compact;

          Function0 onDismiss = this.onDismiss;
          Function0 onObserverRemoved = (Function0) extras;

          CloseableUtils.MessageItem(content, (MessageListDefaults) items, onAction, onDismiss, onObserverRemoved, (Composer) p1, p0);
          return Unit.INSTANCE;
        // Handles kind 0, the attachment dialog.
        default:
          p1 = _innerParam1;
          p1 = (Composer) p1;
          p0 = ComposerUtils.updateChangedFlags(1);

          Set selectedDate = (Set) extras;
          Function1 onButtonClick = onAction;

          // this.onDismiss is required here: the local of the same name declared under case 1
          // stays in scope for the whole switch, but it is unassigned on this path.
          AttachmentDialogs.AttachmentDialog((ModifierCompanion) content, this.onDismiss, (List) items, selectedDate, onButtonClick, (Composer) p1, p0);
          return Unit.INSTANCE;
      }
    }
}
