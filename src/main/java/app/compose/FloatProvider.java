/*
 * Supplier of a fixed float, returned boxed: kind 0 returns it unchanged and any other kind
 * returns it divided by 100, so 50f becomes 0.5f.
 */
package app.compose;

import kotlin.jvm.functions.Function0;

public final class FloatProvider implements Function0 {
    public final int kind;
    public final float value;

    public FloatProvider(float value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0:
                return value;
            default:
                return value / 100;
        }
    }
}
