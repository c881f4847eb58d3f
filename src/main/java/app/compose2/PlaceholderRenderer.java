/*
 * Adapts a call with a T0.k_2 argument and a flags number to UiState.render. If the flags' low two
 * bits equal 2 and B() on the cast argument returns true, it calls R() and renders nothing.
 * Otherwise it renders with the stored spec and onMessage, a null second argument, 0 and 2. spin
 * selects a switch case, and every case runs the same steps.
 */
package app.compose2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PlaceholderRenderer implements Function2 {
    public final f1.r_2 spec;
    public final mr.n_2 onMessage;
    public final int spin;

    public PlaceholderRenderer(f1.r_2 spec, mr.n_2 onMessage, int spin) {
        this.spin = spin;
        this.spec = spec;
        this.onMessage = onMessage;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.spin) {
            case 0:
                T0.k_2 composer = (T0.k_2) obj;
                int intValue = ((Number) obj2).intValue();
                // Flags 2 or 6 reach the B() check, while 0, 1 or 3 render straight away.
                if ((intValue & 3) == 2) {
                    T0.o_2 composerImpl = (T0.o_2) composer;
                    if (composerImpl.B()) {
                        // break skips the render and goes to the Unit return.
                        composerImpl.R();
                        break;
                    }
                }
                mr.n_2 message = this.onMessage;
                f1.r_2 modifier = this.spec;
                UiState.render(modifier, null, message, composer, 0, 2);
                break;
            default:
                T0.k_2 composer2 = (T0.k_2) obj;
                int intValue2 = ((Number) obj2).intValue();
                if ((intValue2 & 3) == 2) {
                    T0.o_2 composerImpl2 = (T0.o_2) composer2;
                    if (composerImpl2.B()) {
                        composerImpl2.R();
                        break;
                    }
                }
                mr.n_2 message2 = this.onMessage;
                f1.r_2 modifier2 = this.spec;
                UiState.render(modifier2, null, message2, composer2, 0, 2);
                break;
        }
        return Unit.INSTANCE;
    }
}
