/*
 * Stateless composable body, shared as INSTANCE, that draws ComposeJava.dragHandle unless the
 * composer can skip the group.
 */
package app.navigation.bottomsheet;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PreviewContent implements Function2 {
    public static final PreviewContent INSTANCE = new PreviewContent();

    public PreviewContent() {
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        androidx.compose.runtime.Composer c = (androidx.compose.runtime.Composer) p1;
        androidx.compose.runtime.ComposerImpl impl;
        // Skips only when the flags' low two bits are 2 and getSkipping() is true; flags 2 may
        // skip, while flags 0 or 1 always draw.
        if ((((Number) p2).intValue() & 3) == 2 && (impl = (androidx.compose.runtime.ComposerImpl) c).getSkipping()) {
            impl.skipToGroupEnd();
        } else {
            composebridge.ComposeJava.dragHandle(c, 0);
        }
        return Unit.INSTANCE;
    }
}
