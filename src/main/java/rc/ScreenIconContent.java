/*
 * Draws an icon built from a drawable resource, with a string resource as its description and the
 * iconTint color read from ThemeLocals.current. When Compose reports that the group can be
 * skipped, the composer jumps to the group end instead. INSTANCE is the single shared instance.
 */
package rc;

import app.metrics.ThemeLocals;

import app.ui.compose.IconCalls;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

import androidx.compose.ui.res.PainterResources_androidKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.res.StringResources_androidKt;

import androidx.compose.ui.graphics.painter.Painter;

public final class ScreenIconContent implements Function2 {
    public static final ScreenIconContent INSTANCE = new ScreenIconContent();

    @Override
    public final Object invoke(Object p0, Object p1) {
        Composer composer = (Composer) p0;
        // Drawing is skipped only when the low two bits of the changed mask equal 2 and the
        // composer is skipping; for example p1 = 2 while skipping skips, but p1 = 3 draws.
        if ((((Number) p1).intValue() & 3) != 2 || !((ComposerImpl) composer).getSkipping()) {
            Painter painter = PainterResources_androidKt.painterResource(2131231048, composer, 0);
            IconCalls.icon(painter, StringResources_androidKt.stringResource(2132017302, composer, 0), null, ThemeLocals.current(composer).colors.iconTint, composer, 0, 4);
        } else {
            ((ComposerImpl) composer).skipToGroupEnd();
        }
        // Both paths return Unit.INSTANCE, which is what a Kotlin Function2 returning Unit yields.
        return Unit.INSTANCE;
    }
}
