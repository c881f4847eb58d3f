package app.preview;

import co.landero.luzia.R;
import app.metrics.LongQuint;
import app.metrics.ThemeLocals;
import app.metrics.TypographySet;

import androidx.compose.ui.text.TextStyle;

import app.ui.compose.IconCalls;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

import app.ui.content2.ContentCardComposables;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import m1.q_2;

public final class PreviewContentLambda implements Function2 {

    public static final PreviewContentLambda icon = new PreviewContentLambda(0);

    public static final PreviewContentLambda content = new PreviewContentLambda(1);

    public static final PreviewContentLambda textStyle = new PreviewContentLambda(2);

    public static final PreviewContentLambda color = new PreviewContentLambda(3);

    public final int kind;

    public PreviewContentLambda(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // One class backs four lambdas, chosen by kind: 0 icon, 1 content card, 2 text style,
        // other values color.
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) obj;
                ComposerImpl composerImpl;
                // Skips drawing when the composer reports nothing changed and skipping is allowed.
                if ((((Number) obj2).intValue() & 3) == 2 && (composerImpl = (ComposerImpl) composer).B()) {
                    composerImpl.skipToGroupEnd();
                } else {
                    // R.drawable.ic_back
                    IconCalls.icon(androidx.compose.ui.res.PainterResources_androidKt.painterResource(2131231048, composer, 0), null, null, ThemeLocals.current(composer).colors.primary, composer, 48, 4);
                }
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) obj;
                ComposerImpl composerImpl;
                if ((((Number) obj2).intValue() & 3) == 2 && (composerImpl = (ComposerImpl) composer).B()) {
                    composerImpl.skipToGroupEnd();
                } else {
                    ContentCardComposables.ContentCard(null, composer, 432);
                }
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                ComposerImpl composerImpl = (ComposerImpl) composer;
                // Cases 2 and 3 return values instead of drawing, but still open and close a group
                // so the composer stays balanced.
                composerImpl.startReplaceGroup(-947264967);
                // Copies the body style with every field left at its default, as the mask marks.
                TextStyle style = TextStyle.a(((TypographySet) ThemeLocals.localTypography.b.b).body, 0L, 0L, null, null, null, 0L, 0L, null, null, 16744447);
                composerImpl.endReplaceGroup();
                return style;
            }
            default: {
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                ComposerImpl composerImpl = (ComposerImpl) composer;
                composerImpl.startReplaceGroup(110177562);
                LongQuint colors = ThemeLocals.current(composerImpl).colors;
                composerImpl.endReplaceGroup();
                // Returns the theme's secondary color wrapped as a color value.
                return new q_2(colors.secondary);
            }
        }
    }
}
