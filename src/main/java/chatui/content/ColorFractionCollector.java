/*
 * Reacts to each Pair of (int n, item) by storing two q_2 values from m.r in startState and
 * alphaState. It calls onChange with the item's q when the fraction exceeds 0.4. Nothing happens
 * when item is null or n is 0, so the division never gets a zero divisor. A non-null item must be
 * a u_2.
 */
package chatui.content;

import T0.c0_2;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import m1.m;
import m1.q_2;

import app.ui7.h_2;
import app.ui7.u_2;

public final class ColorFractionCollector implements Hs.j_2 {
    public final long startColor;
    public final long endColor;
    public final Function1 onChange;
    public final c0_2 startState;
    public final c0_2 alphaState;

    public ColorFractionCollector(long l, long l2, Function1 function1, c0_2 mutableState, c0_2 mutableState2) {
        this.startColor = l;
        this.endColor = l2;
        this.onChange = function1;
        this.startState = mutableState;
        this.alphaState = mutableState2;
    }

    @Override
    public final Object e(Object object, br.c_2 continuation) {
        Pair pair = (Pair)object;
        int n = ((Number)pair.a).intValue();
        h_2 item = (h_2)pair.b;
        if (item != null && n != 0) {
            u_2 dismissedItem = (u_2)item;
            // Example: p = -30 and n = 100 give 0.3, so fraction is 0.7 and onChange fires. p =
            // 150 clamps to 1, so fraction is 0.
            float f = Math.abs((float)dismissedItem.p) / n;
            float fraction = 1.0f - (f > 1.0f ? 1.0f : f);
            long start = this.startColor;
            q_2 color = new q_2(m.r(q_2.g, start, fraction));
            this.startState.setValue(color);
            q_2 color2 = new q_2(m.r(start, this.endColor, fraction));
            this.alphaState.setValue(color2);
            if (fraction > 0.4f) {
                this.onChange.invoke(new Integer(dismissedItem.q));
            }
        }
        return Unit.INSTANCE;
    }
}
