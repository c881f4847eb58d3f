package app.navigation.bottomsheet;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Stateless preview body shared through INSTANCE.
 */
public final class PreviewContent implements Function2 {
    public static final PreviewContent INSTANCE = new PreviewContent();

    public PreviewContent() {
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        T0.k_2 c = (T0.k_2) p1;
        T0.o_2 impl;
        // Rendering is skipped only when the mask says nothing changed and the composer allows it.
        if ((((Number) p2).intValue() & 3) == 2 && (impl = (T0.o_2) c).B()) {
            impl.R();
        } else {
            Q0.K_2.a.a(null, 0.0F, 0.0F, null, 0L, c, 196608, 31);
        }
        return Unit.INSTANCE;
    }
}
