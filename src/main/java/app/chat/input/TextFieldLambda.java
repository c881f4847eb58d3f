/*
 * Stores every argument of a TextFieldComponents.ChatTextField call and replays it through the
 * two-argument invoke, which takes only the composer from its caller.
 */
package app.chat.input;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusRequester;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TextFieldLambda implements Function2 {
    public final boolean enabled;
    public final Function1 onValueChange;
    public final Modifier modifier;
    public final String value;
    public final String placeholder;
    public final boolean singleLine;
    public final FocusRequester interactionSource;
    public final int maxLines;
    public final int defaultMask;
    public final int dirty;
    public final t0.m textStyle;

    /**
     * Parameters follow ChatTextField's order, with dirty and defaultMask last. Adding a
     * ChatTextField parameter means adding it here, to the fields and to the forwarding call.
     */
    public TextFieldLambda(Modifier modifier2, boolean z, Function1 function1, String str, int i, boolean z2, String str2, t0.m textStyle2, FocusRequester interactionSource2, int i2, int i3) {
        this.modifier = modifier2;
        this.enabled = z;
        this.onValueChange = function1;
        this.value = str;
        this.maxLines = i;
        this.singleLine = z2;
        this.placeholder = str2;
        this.textStyle = textStyle2;
        this.interactionSource = interactionSource2;
        this.dirty = i2;
        this.defaultMask = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Function1 function1;
        int i;
        Composer composer = (Composer) obj;
        Modifier modifier2 = this.modifier;
        boolean z = this.enabled;
        function1 = this.onValueChange;
        String str = this.value;
        int i2 = this.maxLines;
        boolean z2 = this.singleLine;
        String str2 = this.placeholder;
        t0.m textStyle2 = this.textStyle;
        FocusRequester interactionSource2 = this.interactionSource;
        i = this.dirty;
        int m = this.defaultMask;
        // The stored dirty mask gets its lowest bit set before updateChangedFlags, so 4 becomes 5.
        // defaultMask passes through untouched as the final argument.
        int a = T0.v_2.updateChangedFlags(i | 1);
        // The composer and the computed flags sit between interactionSource and defaultMask.
        TextFieldComponents.ChatTextField(modifier2, z, function1, str, i2, z2, str2, textStyle2, interactionSource2, composer, a, m);
        return Unit.INSTANCE;
    }
}
