/*
 * Composable body, shared as one INSTANCE, that draws the avatar placeholder drawable as an icon.
 * The icon is sized by Dimens.X24, tinted with the icon colour read from the current theme locals,
 * and passed null as its second argument.
 */
package app.profile.ui;

import app.metrics.ThemeLocals;
import co.landero.luzia.R;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import dimens.Dimens;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import app.ui.compose.IconCalls;
import composebridge.ComposeJava;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.Modifier;

public final class ScreenContentComposable implements Function2 {
    public static final ScreenContentComposable INSTANCE = new ScreenContentComposable();

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        Number number = (Number) obj2;
        ComposerImpl composerImpl;
        // Drawing is skipped only when the low two bits of the flags equal 2 and the composer
        // reports that it is skipping. Any other flag value draws the icon again.
        if ((number.intValue() & 3) == 2 && (composerImpl = (ComposerImpl) composer).getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            Modifier modifier = ComposeJava.size(Modifier.Companion, Dimens.X24.getValue());
            IconCalls.icon(PainterResources_androidKt.painterResource(R.drawable.ic_me_avatar_placeholder, composer, 0), null, modifier, ThemeLocals.readNavigator(composer).colors.iconTint, composer, 48, 0);
        }
        return Unit.INSTANCE;
    }
}
