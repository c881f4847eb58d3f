/*
 * Two fixed composable bodies, chosen by variant. Variant 0 draws a container styled from the
 * palette of the current chat theme. Any other variant draws AppUtils.ComposeDefaultLabel. Both
 * bodies read the low two bits of the int argument. When those bits equal 2 and the composer
 * reports that it is skipping, they jump to the group end instead of drawing. ComposableSingletons
 * wraps the default instance.
 */
package app.ui.lambdas;

import app.analytics4.ResponseMapper;
import app.chat.ui5.ChatComposeLambda;
import app.ui.shared.ComposeScreens;
import app.util2.AppUtils;
import composable.ComposableLambda;
import composable.ComposableLambdaFactory;
import compose.ComposeKey;
import compose.Composer;
import compose.ComposerImpl;
import items.ItemAction;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import material.ComposeColors;
import material.EmptyMarker;
import modifier.Modifier2;
import modifier.ModifierCompanion;
import palette.ThemePalette;
import theme.ChatThemeKey;
import theme.ThemeState;

public final class ContentLambda implements Function2 {
    /**
     * Shared instance for the themed container body (variant 0).
     */
    public static final ContentLambda THEMED_CONTENT = new ContentLambda(0);
    /**
     * Shared instance for the default label body; every variant other than 0 takes this branch.
     */
    public static final ContentLambda DEFAULT_CONTENT = new ContentLambda(1);

    public final int variant;

    public ContentLambda(int i) {
        this.variant = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                // draw unless the changed flags allow the composer to skip
                if ((((Number) obj2).intValue() & 3) != 2 || !((ComposerImpl) composer).isSkipping()) {
                    ComposeKey composeKey = ChatThemeKey.LOCAL_THEME;
                    // Reads the theme that ChatThemeKey.LOCAL_THEME supplies in the current
                    // composition; the palette then provides the padding, elevation, container
                    // color and shape used below.
                    ThemePalette palette = ((ThemeState) ((ComposerImpl) composer).consume(composeKey)).styles.palette;
                    Modifier2 modifier = ComposeScreens.applyPadding(androidx.compose.foundation.layout.e_2.r(androidx.compose.foundation.layout.e_2.d(ModifierCompanion.INSTANCE, 1.0f), null, 3), palette.padding);
                    EmptyMarker marker = ResponseMapper.marker(palette.elevation, 62);
                    // Only the container color is taken from the palette; the three other color
                    // slots are passed as 0L.
                    ComposeColors colors = ResponseMapper.colors(palette.containerColor, 0L, 0L, 0L, composer, 0, 14);
                    // The inner content is a ChatComposeLambda built from the same palette with
                    // variant 4, created under a fixed integer key.
                    ComposableLambda content = ComposableLambdaFactory.create(-665293214, new ChatComposeLambda(palette, 4), composer);
                    // The modifier, shape, colors, marker and inner content are all passed
                    // together to a single render call.
                    ItemAction.render(modifier, palette.shape, colors, marker, null, content, composer, 196608, 16);
                } else {
                    ((ComposerImpl) composer).skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                // Same skip test as variant 0: flags 6 give 6 & 3 = 2, so the body is skipped only
                // if the composer is skipping; flags 1 give 1, so the label is always drawn.
                if ((((Number) obj2).intValue() & 3) != 2 || !((ComposerImpl) composer2).isSkipping()) {
                    AppUtils.ComposeDefaultLabel(composer2, 0);
                } else {
                    ((ComposerImpl) composer2).skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
