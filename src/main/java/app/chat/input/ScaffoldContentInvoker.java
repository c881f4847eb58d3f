/*
 * Captures every argument of ComposeHelpers.sendButton so the call can be made later as a
 * Function2 of a Composer and an int. invoke unboxes the int without using it and passes the
 * stored fields in constructor order, followed by the Composer.
 */
package app.chat.input;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Modifier;

import app.ui.compose3.ComposeHelpers;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ScaffoldContentInvoker implements Function2 {
    public final Modifier $backgroundModifier;
    public final int $changed;
    public final boolean $clear;
    public final Modifier $contentModifier;
    public final boolean $enabled;
    public final Function0<Unit> $onDismiss;
    public final MutableState $shape;
    /**
     * Despite its name, this holds a T0.h1_2 value that is forwarded unchanged as the seventh
     * argument.
     */
    public final T0.h1_2 $textStyle;

    public ScaffoldContentInvoker(Modifier modifier, Modifier modifier2, boolean z, Function0<Unit> function0, boolean z2, MutableState mutableState, T0.h1_2 floatState, int i) {
        this.$contentModifier = modifier;
        this.$backgroundModifier = modifier2;
        this.$clear = z;
        this.$onDismiss = function0;
        this.$enabled = z2;
        this.$shape = mutableState;
        this.$textStyle = floatState;
        this.$changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // $changed has its low bit forced on before T0.v_2.K is applied. For example, 0 becomes 1,
        // 6 becomes 7, and 7 stays 7.
        ComposeHelpers.sendButton(this.$contentModifier, this.$backgroundModifier, this.$clear, this.$onDismiss, this.$enabled, this.$shape, this.$textStyle, composer, T0.v_2.K(this.$changed | 1));
        return Unit.INSTANCE;
    }
}
