/*
 * Stores the arguments for CarouselItemBase.actionButton so the call can run later as a
 * two-argument function. invoke forwards the stored code, label, enabled flag and click handler
 * together with its first argument.
 */
package app.ui.compose;

import T0.k_2;
import T0.v_2;

import components.CarouselItemBase;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ParamsInvoker implements Function2 {
    public final int code;
    public final String label;
    public final boolean enabled;
    public final Function0 onClick;
    public final int flags;

    public ParamsInvoker(int code, String label, boolean enabled, Function0 onClick, int flags) {
        this.code = code;
        this.label = label;
        this.enabled = enabled;
        this.onClick = onClick;
        this.flags = flags;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // The first argument must be a k_2 and the second an Integer. The Integer's value is read
        // and then discarded, so any other type throws ClassCastException.
        k_2 composer = (k_2) obj;
        ((Integer) obj2).intValue();
        // The stored flags are ORed with 1 before going through v_2.K; for example, flags 4
        // becomes 5, while 5 stays 5.
        CarouselItemBase.actionButton(this.code, this.label, this.enabled, this.onClick, composer, v_2.K(this.flags | 1));
        return Unit.INSTANCE;
    }
}
