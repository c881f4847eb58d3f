/*
 * Supplies the current value of a ValueState as a float. The value is read fresh on every invoke
 * and never cached. The variant number only chooses a switch branch.
 */
package app.datefield;

import kotlin.jvm.functions.Function0;
import state.ValueState;

public final class FloatValueSupplier implements Function0 {
    public final int variant;
    public final ValueState $derivedState;

    public FloatValueSupplier(ValueState derivedState, int variant) {
        this.variant = variant;
        this.$derivedState = derivedState;
    }

    @Override
    public final Object invoke() {
        // Both variants read the same state value
        switch (this.variant) {
            case 0:
                // The value is cast through Number, so any numeric type works, but a non-numeric
                // value throws ClassCastException.
                return ((Number) this.$derivedState.getValue()).floatValue();
            default:
                return ((Number) this.$derivedState.getValue()).floatValue();
        }
    }
}
