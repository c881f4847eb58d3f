/*
 * Defers one of two composable calls as a Function2. kind 0 calls ChatInputBarKt.sendButton and
 * any other kind calls ChatUiKt.ConfirmationDialog. The two constructors fill the same fields with
 * different types, and invoke casts $action and $modifier back to the types its kind stored. The
 * trailing int given to either constructor is not kept.
 */
package app.chat.input;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import app.chat.ui7.ChatUiKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ScreenContentInvoker implements Function2 {
    public final Object $action;
    public final boolean $available;
    public final Function1<Function0<Unit>, Unit> $onClick;
    public final Modifier $state;
    public final int kind;
    public final Object $modifier;
    public final boolean $switchInput;

    /**
     * kind 1 puts the Q0.m3_2 value in $action and the t0.m value in $modifier, which is how the
     * default branch casts them.
     */
    public ScreenContentInvoker(boolean z, Function1 function1, Modifier.Companion modifierCompanion, boolean z2, Q0.m3_2 materialColorSet, t0.m playbackMonitor, int i) {
        this.kind = 1;
        this.$available = z;
        this.$onClick = function1;
        this.$state = modifierCompanion;
        this.$switchInput = z2;
        this.$action = materialColorSet;
        this.$modifier = playbackMonitor;
    }

    /**
     * kind 0 puts the Function0 in $action and the second Function1 in $modifier.
     */
    public ScreenContentInvoker(Modifier modifier, boolean z, boolean z2, Function0 function0, Function1 function1, Function1 function12, int i) {
        this.kind = 0;
        this.$state = modifier;
        this.$available = z;
        this.$switchInput = z2;
        this.$action = function0;
        this.$onClick = function1;
        this.$modifier = function12;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (this.kind) {
            case 0:
                // The last argument is built from the constant 7, not from any stored value.
                ChatInputBarKt.sendButton(this.$state, this.$available, this.$switchInput, (Function0) this.$action, this.$onClick, (Function1) this.$modifier, composer, T0.v_2.K(7));
                return Unit.INSTANCE;
            default:
                // The last argument here is built from the constant 1.
                ChatUiKt.ConfirmationDialog(this.$available, this.$onClick, (Modifier.Companion) this.$state, this.$switchInput, (Q0.m3_2) this.$action, (t0.m) this.$modifier, composer, T0.v_2.K(1));
                return Unit.INSTANCE;
        }
    }
}
