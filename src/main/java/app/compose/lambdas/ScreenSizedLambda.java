/*
 * Holds the twenty-one arguments and three changed masks that AddComponentEvent.screenSizedContent
 * takes, and replays the call when invoked as a two-argument composable callback. The constructor
 * copies every argument into a final field; invoke passes them back in the same order, adds the
 * composer it receives, and turns each stored mask into a fresh one through updateChangedFlags.
 * The field list, the constructor and the call must change together whenever the parameters of
 * screenSizedContent change.
 */
package app.compose.lambdas;

import compose.Composer;
import compose.ComposerUtils;

import app.display.Modifier2;

import composable.ComposableLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import screen.ScreenState;

import sheet.SheetHolder;

public final class ScreenSizedLambda implements Function2 {
    public final ScreenState state;
    /**
     * A Function2 forwarded as the second argument of the call; nothing in this class invokes it.
     */
    public final Function2 content;
    public final Modifier2 modifier;
    public final Function0 onClick;
    public final Function0 onLongClick;
    public final Function1 onDismiss;
    public final Function1 onSelect;
    public final Function0 onAction;
    public final Function1 onRetry;
    public final Function1 onSwipe;
    public final Function1 onExpand;
    public final SheetHolder sheetState;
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
     * Three masks because the call takes three; only this first one gets bit 0 forced on in
     * invoke.
     */
    public final int changed;
    public final int changed1;
    public final int changed2;

    public ScreenSizedLambda(ScreenState state, Function2 content, Modifier2 modifier, Function0 onClick, Function0 onLongClick, Function1 onDismiss, Function1 onSelect, Function0 onAction, Function1 onRetry, Function1 onSwipe, Function1 onExpand, SheetHolder sheetState, ComposableLambda textStyle1, ComposableLambda textStyle2, ComposableLambda textStyle3, ComposableLambda textStyle4, ComposableLambda textStyle5, ComposableLambda textStyle6, ComposableLambda textStyle7, ComposableLambda textStyle8, ComposableLambda textStyle9, int changed, int changed1, int changed2) {
        this.state = state;
        this.content = content;
        this.modifier = modifier;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.onDismiss = onDismiss;
        this.onSelect = onSelect;
        this.onAction = onAction;
        this.onRetry = onRetry;
        this.onSwipe = onSwipe;
        this.onExpand = onExpand;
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
        this.changed1 = changed1;
        this.changed2 = changed2;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer p22 = (Composer)p1;
        ((Number)p2).intValue();
        // A stored changed of 8 goes into updateChangedFlags as 9.
        int changed1 = ComposerUtils.updateChangedFlags(this.changed | 1);
        // changed1 and changed2 pass through without the extra bit, so a stored 0 stays 0 going
        // into updateChangedFlags.
        int changed2 = ComposerUtils.updateChangedFlags(this.changed1);
        int changed3 = ComposerUtils.updateChangedFlags(this.changed2);
        // The locals changed1 to changed3 hold the updated masks and are one name off from the
        // fields changed to changed2 they come from; keep that shift in mind when editing.
        AddComponentEvent.screenSizedContent(this.state, this.content, this.modifier, this.onClick, this.onLongClick, this.onDismiss, this.onSelect, this.onAction, this.onRetry, this.onSwipe, this.onExpand, this.sheetState, this.textStyle1, this.textStyle2, this.textStyle3, this.textStyle4, this.textStyle5, this.textStyle6, this.textStyle7, this.textStyle8, this.textStyle9, p22, changed1, changed2, changed3);
        return Unit.INSTANCE;
    }
}
