/*
 * Draws the player icon: a painter resource and a string resource used as content description go
 * to IconCalls.icon, with no modifier and tinted with the icon colour read from the navigator
 * theme.
 */
package app.audio;

import app.ui.compose.IconCalls;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

import app.metrics.ThemeLocals;

import androidx.compose.ui.res.PainterResources_androidKt;

import androidx.compose.ui.res.StringResources_androidKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PlayerIconContent implements Function2 {
    public static final PlayerIconContent INSTANCE = new PlayerIconContent();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // The low two bits of the changed mask equal to 2, together with a skipping composer, let
        // the whole group be skipped; flags 6 give 6 & 3 = 2, flags 1 give 1 and always draw.
        if ((((Number) obj2).intValue() & 3) == 2) {
            ComposerImpl composerImpl = (ComposerImpl) composer;
            if (composerImpl.getSkipping()) {
                composerImpl.skipToGroupEnd();
                return Unit.INSTANCE;
            }
        }
        IconCalls.icon(PainterResources_androidKt.painterResource(2131231048, composer, 0), StringResources_androidKt.stringResource(2132017302, composer, 0), null,
                ThemeLocals.readNavigator(composer).colors.iconTint, composer, 0, 4);
        return Unit.INSTANCE;
    }
}
