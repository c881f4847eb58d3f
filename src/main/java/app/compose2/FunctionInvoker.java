package app.compose2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Wraps a two-argument composable and invokes it with changed flags 0; both avatar values behave
 * the same.
 */
public final class FunctionInvoker implements Function2 {
    public final Function2 content;
    public final int avatar;

    public FunctionInvoker(Function2 content, int avatar) {
        this.avatar = avatar;
        this.content = content;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.avatar) {
            case 0:
                T0.k_2 composer = (T0.k_2) obj;
                int intValue = ((Number) obj2).intValue();
                // Low bits equal to 2 with skipping allowed means the body is skipped entirely.
                if ((intValue & 3) == 2) {
                    T0.o_2 composerImpl = (T0.o_2) composer;
                    if (composerImpl.B()) {
                        composerImpl.R();
                        break;
                    }
                }
                this.content.invoke(composer, 0);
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
                this.content.invoke(composer2, 0);
                break;
        }
        return Unit.INSTANCE;
    }
}
