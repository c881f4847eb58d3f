package app.screen.session;

import app.dimens.Dimens;
import app.metrics.ColorSet;
import app.metrics.ThemeLocals;

import androidx.compose.material3.IconKt;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposeIconContent implements Function2 {

    public static final ComposeIconContent instance = new ComposeIconContent();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ComposerImpl composerImpl;
        // A flag value of 2 in the low two bits means nothing changed; when the composer can skip,
        // the icon is not redrawn.
        if ((((Number) obj2).intValue() & 3) == 2 && (composerImpl = (ComposerImpl) composer).getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            androidx.compose.ui.Modifier modifier = Ti.b_2.i(androidx.compose.ui.Modifier.Companion, D0.f_2.a);
            // The background color comes from the theme's back-button colors, so the icon follows
            // the current theme.
            ColorSet colors = (ColorSet) ThemeLocals.current(composer).components.backButton;
            kk.a_2 shape = m1.m.a;
            androidx.compose.ui.Modifier padded = androidx.compose.foundation.layout.d_2.g(androidx.compose.foundation.a_2.b(modifier, colors.background, shape), Dimens.iconSpacing.value);
            // R.drawable.ic_back
            IconKt.Icon(androidx.compose.ui.res.PainterResources_androidKt.painterResource(2131231048, composer, 0), null, padded, m1.q_2.d, composer, 3120, 0);
        }
        return Unit.INSTANCE;
    }
}
