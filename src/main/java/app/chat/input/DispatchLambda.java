/*
 * Forwards two stored ints and the composer to one of two render functions, chosen by a stored
 * variant. This lets the call be replayed later as a two-argument function.
 */
package app.chat.input;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import messages.MessageListDefaults;

import app.popup.TooltipKt;

public final class DispatchLambda implements Function2 {
    /**
     * Variant 0 routes to MessageListDefaults.render, and any other value routes to
     * TooltipKt.StepRow.
     */
    public final int variant;
    public final int first;
    public final int second;

    public DispatchLambda(int i, int i2, int i3, int i4) {
        this.variant = i4;
        this.first = i;
        this.second = i2;
    }

    @Override
    public final Object invoke(Object second3, Object obj2) {
        switch (this.variant) {
            case 0: {
                Composer composer = (Composer) second3;
                // The second invoke argument is ignored, and the flags always come from
                // updateChangedFlags(1).
                int i = T0.v_2.updateChangedFlags(1);
                MessageListDefaults.render(this.first, this.second, composer, i);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer2 = (Composer) second3;
                int j = T0.v_2.updateChangedFlags(1);
                TooltipKt.StepRow(this.first, this.second, composer2, j);
                return Unit.INSTANCE;
            }
        }
    }
}
