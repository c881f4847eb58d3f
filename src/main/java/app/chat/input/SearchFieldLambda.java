/*
 * Captures every argument of an ActionButton.SearchField call plus two flag masks. This lets the
 * call be repeated later through the two-argument invoke, which supplies only the composer.
 */
package app.chat.input;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import ui.compose.q0_2;

import search.ActionButton;

public final class SearchFieldLambda implements Function2 {
    public final String label;
    public final Function1 onQueryChange;
    public final Modifier modifier;
    public final boolean enabled;
    public final boolean singleLine;
    public final String placeholder;
    public final String text;
    public final t0.m textStyle;
    public final Function0 onSearch;
    public final q0_2 transition;
    public final l0.k_2 animation;
    public final long durationMillis;
    /**
     * The caller's changed mask. invoke sets its lowest bit before updateChangedFlags, so 6
     * becomes 7 and 7 stays 7.
     */
    public final int changed;
    /**
     * Forwarded unchanged as the last argument of SearchField.
     */
    public final int defaultMask;

    public SearchFieldLambda(String str, Function1 function1, Modifier modifier2, boolean z, boolean z2, String str2, String str3, t0.m textStyle2, Function0 function0, q0_2 pollBrush, l0.k_2 chatViewModel4, long j, int i, int i2) {
        this.label = str;
        this.onQueryChange = function1;
        this.modifier = modifier2;
        this.enabled = z;
        this.singleLine = z2;
        this.placeholder = str2;
        this.text = str3;
        this.textStyle = textStyle2;
        this.onSearch = function0;
        this.transition = pollBrush;
        this.animation = chatViewModel4;
        this.durationMillis = j;
        this.changed = i;
        this.defaultMask = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The second invoke argument is ignored; only the composer comes from the call site.
        Composer composer = (Composer) obj;
        int a1 = T0.v_2.updateChangedFlags(this.changed | 1);
        // Arguments go in constructor order, with the composer and computed flags inserted after
        // durationMillis and before defaultMask.
        ActionButton.SearchField(this.label, this.onQueryChange, this.modifier, this.enabled, this.singleLine, this.placeholder, this.text, this.textStyle, this.onSearch, this.transition, this.animation, this.durationMillis, composer, a1, this.defaultMask);
        return Unit.INSTANCE;
    }
}
