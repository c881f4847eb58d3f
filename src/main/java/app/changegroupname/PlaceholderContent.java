/*
 * Composable body for a placeholder icon. When the changed bits and the composer both allow
 * skipping, it skips its group. Otherwise it loads a drawable painter in the current composition
 * and hands it to the shared icon call. PlaceholderHolder wraps the single INSTANCE.
 */
package app.changegroupname;

import app.ui.compose.IconCalls;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.ui.res.PainterResources_androidKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PlaceholderContent implements Function2 {
    /**
     * Stateless, so one shared instance is enough for every composition.
     */
    public static final PlaceholderContent INSTANCE = new PlaceholderContent();

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ComposerImpl composerImpl;
        // Skip when nothing changed and the composer allows skipping.
        if ((((Number) changedArg).intValue() & 3) == 2 && (composerImpl = (ComposerImpl) composer).getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            // The composer goes to both the painter lookup and the icon call, so both join the
            // same group.
            IconCalls.icon(PainterResources_androidKt.painterResource(2131231048, composer, 0), null, null, 0L, composer, 48, 12);
        }
        return Unit.INSTANCE;
    }
}
