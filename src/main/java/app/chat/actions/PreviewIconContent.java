package app.chat.actions;

import app.ui.compose.IconCalls;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import app.metrics.ThemeLocals;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PreviewIconContent implements Function2 {
    public static final PreviewIconContent INSTANCE = new PreviewIconContent();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ComposerImpl composerImpl;
        Composer composer = (Composer) obj;
        // Bit pattern 2 in the low two bits of the second argument, with B() true, lets the body
        // skip; R() then skips the group instead of emitting the icon again.
        if ((((Number) obj2).intValue() & 3) == 2 && (composerImpl = (ComposerImpl) composer).B()) {
            composerImpl.skipToGroupEnd();
        } else {
            // Emits the icon from drawable resource 2131231048, tinted with the navigator theme's
            // iconTint; the 48 and 4 are passed through unchanged.
            IconCalls.icon(androidx.compose.ui.res.PainterResources_androidKt.painterResource(2131231048, composer, 0), null, null, ThemeLocals.readNavigator(composer).colors.iconTint, composer, 48, 4);
        }
        return Unit.INSTANCE;
    }
}
