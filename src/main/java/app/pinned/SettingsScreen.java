/*
 * A composable body that draws one themed icon. When recomposition allows it skips itself;
 * otherwise it calls IconCalls.icon with a painter, a content-description string, a null argument
 * and the navigator theme's tint colour.
 */
package app.pinned;

import app.ui.compose.IconCalls;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

import androidx.compose.ui.res.PainterResources_androidKt;

import androidx.compose.ui.res.StringResources_androidKt;
import app.metrics.ThemeLocals;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SettingsScreen implements Function2 {
    public static final SettingsScreen INSTANCE = new SettingsScreen();

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // This is the standard Compose skip check: low bits equal to 2 while the composer is
        // skipping mean the group can be skipped without redrawing.
        if ((((Number) obj2).intValue() & 3) == 2) {
            ComposerImpl composerImpl = (ComposerImpl) composer;
            if (composerImpl.getSkipping()) {
                composerImpl.skipToGroupEnd();
                return Unit.INSTANCE;
            }
        }
        IconCalls.icon(PainterResources_androidKt.painterResource(2131231251, composer, 0), StringResources_androidKt.stringResource(2132018574, composer, 0), null, ThemeLocals.readNavigator(composer).colors.tint, composer, 0, 4);
        return Unit.INSTANCE;
    }
}
