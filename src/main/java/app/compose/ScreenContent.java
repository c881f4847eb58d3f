package app.compose;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Re-invokes screenContent with the captured modifier and padding.
 */
public final class ScreenContent implements Function2 {
    public final float padding;
    public final androidx.compose.ui.Modifier modifier;

    /**
     * The changed argument is accepted but not stored.
     */
    public ScreenContent(androidx.compose.ui.Modifier modifier, float padding, int changed) {
        this.modifier = modifier;
        this.padding = padding;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
        // The change mask is fixed at 7 here instead of coming from the caller.
        int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(7);
        AttachmentPanelUtils.screenContent(modifier, padding, composer, changed);
        return Unit.INSTANCE;
    }
}
