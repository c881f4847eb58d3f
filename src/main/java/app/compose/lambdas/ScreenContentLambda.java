/*
 * Captures the full argument list of AddComponentEvent.screenContent so it can run later as a
 * two-argument composable callback. The constructor copies each argument into a final field
 * without checks, and invoke passes them back in the same order together with the composer it
 * receives and a mask derived from the stored one. Nothing is computed from the captured values,
 * so adding or reordering a parameter of screenContent means changing the field list, the
 * constructor and the call together.
 */
package app.compose.lambdas;

import chat.messageactions.MessageFilter;

import compose.Composer;
import compose.ComposerUtils;

import app.display.Modifier2;

import composable.ComposableLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import sheet.SheetHolder;

public final class ScreenContentLambda implements Function2 {
    /**
     * state through sheetState are forwarded unchanged as inputs and callbacks; no field is
     * checked for null here.
     */
    public final MessageFilter state;
    public final Modifier2 modifier;
    public final Function1 onClick;
    public final Function0 onLongClick;
    public final Function0 onDismiss;
    public final Function1 onSelect;
    public final Function1 onAction;
    public final Function0 onRetry;
    public final Function1 onSwipe;
    public final Function1 onExpand;
    public final Function1 onCollapse;
    public final SheetHolder sheetState;
    /**
     * Nine content lambdas forwarded in numbered order; swapping two of them changes which
     * parameter of screenContent each one fills.
     */
    public final ComposableLambda textStyle1;
    public final ComposableLambda textStyle2;
    public final ComposableLambda textStyle3;
    public final ComposableLambda textStyle4;
    public final ComposableLambda textStyle5;
    public final ComposableLambda textStyle6;
    public final ComposableLambda textStyle7;
    public final ComposableLambda textStyle8;
    public final ComposableLambda textStyle9;
    /**
     * Raw mask from the caller; invoke only reads it with bit 0 set.
     */
    public final int changed;

    public ScreenContentLambda(MessageFilter state, Modifier2 modifier, Function1 onClick, Function0 onLongClick, Function0 onDismiss, Function1 onSelect, Function1 onAction, Function0 onRetry, Function1 onSwipe, Function1 onExpand, Function1 onCollapse, SheetHolder sheetState, ComposableLambda textStyle1, ComposableLambda textStyle2, ComposableLambda textStyle3, ComposableLambda textStyle4, ComposableLambda textStyle5, ComposableLambda textStyle6, ComposableLambda textStyle7, ComposableLambda textStyle8, ComposableLambda textStyle9, int changed) {
        this.state = state;
        this.modifier = modifier;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.onDismiss = onDismiss;
        this.onSelect = onSelect;
        this.onAction = onAction;
        this.onRetry = onRetry;
        this.onSwipe = onSwipe;
        this.onExpand = onExpand;
        this.onCollapse = onCollapse;
        this.sheetState = sheetState;
        this.textStyle1 = textStyle1;
        this.textStyle2 = textStyle2;
        this.textStyle3 = textStyle3;
        this.textStyle4 = textStyle4;
        this.textStyle5 = textStyle5;
        this.textStyle6 = textStyle6;
        this.textStyle7 = textStyle7;
        this.textStyle8 = textStyle8;
        this.textStyle9 = textStyle9;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer p18 = (Composer)p1;
        ((Number)p2).intValue();
        // With changed 0 the call gets updateChangedFlags(1); with 2 it gets
        // updateChangedFlags(3).
        int changed1 = ComposerUtils.updateChangedFlags(this.changed | 1);
        AddComponentEvent.screenContent(this.state, this.modifier, this.onClick, this.onLongClick, this.onDismiss, this.onSelect, this.onAction, this.onRetry, this.onSwipe, this.onExpand, this.onCollapse, this.sheetState, this.textStyle1, this.textStyle2, this.textStyle3, this.textStyle4, this.textStyle5, this.textStyle6, this.textStyle7, this.textStyle8, this.textStyle9, p18, changed1);
        return Unit.INSTANCE;
    }
}
