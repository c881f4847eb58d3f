package app.home2;

import androidx.compose.material3.IconKt;
import app.analytics4.KClassUtils;
import app.metrics.ThemeLocals;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LogoPreview implements Function2 {
    public static final LogoPreview INSTANCE = new LogoPreview();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.ComposerImpl composerImpl;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        // Low bits equal to 2 with B() true skip the group instead of drawing the logo.
        if ((((Number) obj2).intValue() & 3) == 2 && (composerImpl = (androidx.compose.runtime.ComposerImpl) composer).getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            // Unlike PreviewIconContent, this passes a content description from string 2132017302
            // and 0 for the changed flags.
            IconKt.Icon(androidx.compose.ui.res.PainterResources_androidKt.painterResource(2131231048, composer, 0), KClassUtils.stringResource(composer, 2132017302), null, ThemeLocals.readNavigator(composer).brand.logoTint, composer, 0, 4);
        }
        return Unit.INSTANCE;
    }
}
