/*
 * Three composable helpers share one Function2 class, and the index picks which one runs. Index 0
 * draws the ic_online_dot image tinted with the theme's icon color. Index 1 returns the body
 * TextStyle from the typography composition local. Index 2 wraps the theme's top color in a
 * DpValue. Each helper takes the Composer and the change flags, and the three static instances
 * cover indexes 0, 1 and 2.
 */
package app.favorites;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.ui.text.TextStyle;

import app.metrics.LongQuint;
import app.metrics.ThemeLocals;
import app.metrics.TypographySet;

import encoding.Encoder;

import graphics.DpValue;

import image.ChatImage;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PreviewLambdas implements Function2 {
    public static final PreviewLambdas ContentLambda = new PreviewLambdas(0);
    public static final PreviewLambdas ValueLambda = new PreviewLambdas(1);
    public static final PreviewLambdas ColorLambda = new PreviewLambdas(2);
    /**
     * This is fixed at construction and chooses the branch in invoke.
     */
    public final int index;

    public PreviewLambdas(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke(Object first, Object changed) {
        int kind = this.index;

        switch (kind) {
            case 0: {
                Composer composer = (Composer) first;
                ComposerImpl impl;
                // Skips the content when nothing changed and the composer allows skipping.
                if ((((Number) changed).intValue() & 3) == 2 && (impl = (ComposerImpl) composer).getSkipping()) {
                    impl.skipToGroupEnd();
                } else {
                    ChatImage.Image(Encoder.painterResource(R.drawable.ic_online_dot, composer, 0), null, null, ThemeLocals.readNavigator(composer).iconColors.tint, composer, 48, 4);
                }
                return Unit.INSTANCE;
            }
            // This branch returns a value instead of Unit, so a caller must cast the result to
            // TextStyle.
            case 1: {
                Composer composer = (Composer) first;
                ((Number) changed).intValue();
                ComposerImpl impl = (ComposerImpl) composer;
                // startReplaceGroup and endReplaceGroup must stay paired before returning, or the
                // composer's group nesting is left unbalanced.
                impl.startReplaceGroup(1682972909);
                // Reads the typography value from the current composition local.
                TextStyle style = ((TypographySet) impl.consume(ThemeLocals.typographyLocal)).body;
                impl.endReplaceGroup();
                return style;
            }
            // Every index other than 0 or 1 reaches here, so index 2 and any unexpected index both
            // return the top color.
            default: {
                Composer composer = (Composer) first;
                ((Number) changed).intValue();
                ComposerImpl impl = (ComposerImpl) composer;
                impl.startReplaceGroup(-372428372);
                LongQuint colors = ThemeLocals.readNavigator(impl).colors;
                impl.endReplaceGroup();
                return new DpValue(colors.top);
            }
        }
    }
}
