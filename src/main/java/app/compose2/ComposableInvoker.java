package app.compose2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Calls the captured content with the modifier; both groupHeader values behave the same.
 */
public final class ComposableInvoker implements Function2 {
    public final b1.e_2 content;
    public final NoOpModifier modifier;
    public final int groupHeader;

    public ComposableInvoker(b1.e_2 content, NoOpModifier modifier, int groupHeader) {
        this.groupHeader = groupHeader;
        this.content = content;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.groupHeader) {
            case 0:
                T0.k_2 composer = (T0.k_2) obj;
                int intValue = ((Number) obj2).intValue();
                // When the low two bits are 2 nothing changed, so a composer that allows skipping
                // skips instead of invoking content.
                if ((intValue & 3) == 2) {
                    T0.o_2 composerImpl = (T0.o_2) composer;
                    if (composerImpl.B()) {
                        composerImpl.R();
                        break;
                    }
                }
                // Content gets 0 as its changed flags, so it compares its own inputs itself.
                this.content.invoke(this.modifier, composer, 0);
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
                this.content.invoke(this.modifier, composer2, 0);
                break;
        }
        return Unit.INSTANCE;
    }
}
