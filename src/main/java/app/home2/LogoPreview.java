/*
 * Composable callback that draws one drawable resource, with a content description read from a
 * string resource, tinted in the theme's brandPrimary color.
 */
package app.home2;

import app.ui.compose.IconCalls;
import androidx.compose.ui.res.StringResources_androidKt;
import app.metrics.ThemeLocals;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LogoPreview implements Function2 {
    public static final LogoPreview INSTANCE = new LogoPreview();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.ComposerImpl composerImpl;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        // When the low two change bits equal 2 and the composer reports it is skipping, the group
        // is skipped and nothing is drawn.
        if ((((Number) obj2).intValue() & 3) == 2 && (composerImpl = (androidx.compose.runtime.ComposerImpl) composer).getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            // Draws the same drawable id as PreviewIconContent, but this one also supplies a
            // content description and a different tint.
            IconCalls.icon(androidx.compose.ui.res.PainterResources_androidKt.painterResource(2131231048, composer, 0), StringResources_androidKt.stringResource(2132017302, composer, 0), null, ThemeLocals.readNavigator(composer).colors.brandPrimary, composer, 0, 4);
        }
        return Unit.INSTANCE;
    }
}
