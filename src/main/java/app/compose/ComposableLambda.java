/*
 * Composable body shared by the three cached instances ZERO, ONE and TWO. Invoked with a composer
 * and a changed-flags number, it either skips its group or draws one icon. The icon's painter
 * comes from painterResource with a fixed resource id, and its tint is read from
 * ThemeLocals.current for the same composer, so it follows whichever theme is in scope. Each kind
 * runs an identical branch, so kind only selects which copy executes.
 */
package app.compose;

import app.metrics.ThemeLocals;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableLambda implements Function2 {
    public final int kind;
    public static final ComposableLambda ZERO = new ComposableLambda(0);
    public static final ComposableLambda ONE = new ComposableLambda(1);
    public static final ComposableLambda TWO = new ComposableLambda(2);

    public ComposableLambda(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        switch (kind) {
            case 0:
                androidx.compose.runtime.Composer c = (androidx.compose.runtime.Composer) p1;
                androidx.compose.runtime.ComposerImpl impl;
                // Skipping happens only when the low two bits of the flags equal 2 and the
                // composer reports it may skip. Flags 6 (binary 110) gives 2 and may skip, while
                // flags 1 or 3 always draw. Because of short-circuiting, the ComposerImpl cast
                // runs only after the bit test passes.
                if ((((Number) p2).intValue() & 3) == 2 && (impl = (androidx.compose.runtime.ComposerImpl) c).getSkipping()) {
                    impl.skipToGroupEnd();
                } else {
                    app.ui.compose.IconCalls.icon(androidx.compose.ui.res.PainterResources_androidKt.painterResource(2131231048, c, 0), null, null, ThemeLocals.current(c).colors.iconTint, c, 48, 4);
                }
                return Unit.INSTANCE;
            case 1:
                androidx.compose.runtime.Composer c1 = (androidx.compose.runtime.Composer) p1;
                androidx.compose.runtime.ComposerImpl impl1;
                if ((((Number) p2).intValue() & 3) == 2 && (impl1 = (androidx.compose.runtime.ComposerImpl) c1).getSkipping()) {
                    impl1.skipToGroupEnd();
                } else {
                    app.ui.compose.IconCalls.icon(androidx.compose.ui.res.PainterResources_androidKt.painterResource(2131231048, c1, 0), null, null, ThemeLocals.current(c1).colors.iconTint, c1, 48, 4);
                }
                return Unit.INSTANCE;
            default:
                androidx.compose.runtime.Composer c2 = (androidx.compose.runtime.Composer) p1;
                androidx.compose.runtime.ComposerImpl impl2;
                if ((((Number) p2).intValue() & 3) == 2 && (impl2 = (androidx.compose.runtime.ComposerImpl) c2).getSkipping()) {
                    impl2.skipToGroupEnd();
                } else {
                    app.ui.compose.IconCalls.icon(androidx.compose.ui.res.PainterResources_androidKt.painterResource(2131231048, c2, 0), null, null, ThemeLocals.current(c2).colors.iconTint, c2, 48, 4);
                }
                return Unit.INSTANCE;
        }
    }
}
