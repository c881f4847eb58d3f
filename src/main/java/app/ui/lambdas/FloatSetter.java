/*
 * Function1 that writes a float into a FloatState, which must be a FloatCounter. Variant decides
 * how the argument becomes that float. Variants 0 and 3 to 6 unbox a Float. Variants 1, 2 and any
 * other value take an IdWrapper and use the integer held in the high 32 bits of its packed value.
 * The result is always Unit.
 */
package app.ui.lambdas;

import compose.FloatCounter;
import compose.FloatState;
import geometry.IdWrapper;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class FloatSetter implements Function1 {

    /**
     * Selects the conversion branch; values outside 0 to 6 fall to the default branch, which reads
     * an IdWrapper.
     */
    public final int variant;

    /**
     * Target of every write; it is cast to FloatCounter, so any other FloatState implementation
     * fails with ClassCastException.
     */
    public final FloatState state;

    public FloatSetter(FloatState floatState, int i) {
        this.variant = i;
        this.state = floatState;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                ((FloatCounter) this.state).setFloatValue((Float) obj);
                break;
            case 1:
                // integer x held in the high 32 bits of the packed value
                ((FloatCounter) this.state).setFloatValue((int) (((IdWrapper) obj).packedValue >> 32));
                break;
            case 2:
                ((FloatCounter) this.state).setFloatValue((int) (((IdWrapper) obj).packedValue >> 32));
                break;
            case 3:
                // A null argument fails here with NullPointerException during unboxing, before the
                // state is touched.
                float floatValue = (Float) obj;
                ((FloatCounter) this.state).setFloatValue(floatValue);
                break;
            case 4:
                ((FloatCounter) this.state).setFloatValue((Float) obj);
                break;
            case 5:
                ((FloatCounter) this.state).setFloatValue((Float) obj);
                break;
            case 6:
                ((FloatCounter) this.state).setFloatValue((Float) obj);
                break;
            default:
                // Example: packedValue 0x0000000A00000014 shifted right by 32 gives 10, stored as
                // 10.0f; the low half (20) is ignored.
                float offsetX = (int) (((IdWrapper) obj).packedValue >> 32);
                ((FloatCounter) this.state).setFloatValue(offsetX);
                break;
        }
        return Unit.INSTANCE;
    }
}
