/*
 * Composable body for an upsell banner icon. It loads the same drawable resource id as
 * PlaceholderContent, but passes a theme icon tint to the icon call. When the changed bits and the
 * composer both allow skipping, the whole group is skipped instead.
 */
package app.profile3;

import app.ui.compose.IconCalls;
import app.metrics.ThemeLocals;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.ui.res.PainterResources_androidKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class UpsellBannerContent implements Function2 {
    public static final UpsellBannerContent INSTANCE = new UpsellBannerContent();

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ComposerImpl composerImpl;
        // Skip when nothing changed and the composer allows skipping.
        if ((((Number) changedArg).intValue() & 3) == 2 && (composerImpl = (ComposerImpl) composer).getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            // The tint is read from ThemeLocals.readNavigator(composer) on every non-skipped run,
            // so it follows the current theme.
            IconCalls.icon(PainterResources_androidKt.painterResource(2131231048, composer, 0), null, null, ThemeLocals.readNavigator(composer).colors.iconTint, composer, 48, 4);
        }
        return Unit.INSTANCE;
    }
}
