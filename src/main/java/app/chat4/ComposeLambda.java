/*
 * Shared composable bodies chosen by index, with one static instance for each index from 0 to 3.
 * Index 0 returns the default text style from the theme typography local, and index 1 returns the
 * navigator spacing's top value wrapped in a DpValue. Any other index draws the same painter
 * resource at that spacing. Indexes 0 and 1 produce a value inside a replaceable group, while the
 * drawing cases return Unit and can be skipped.
 */
package app.chat4;

import app.image.ChatImage;
import app.image.Encoder;
import app.metrics.LongQuint;
import app.metrics.ThemeLocals;
import app.metrics.TypographySet;
import compose.Composer;
import compose.ComposerImpl;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import text.TextStyle;
import units.DpValue;

public final class ComposeLambda implements Function2 {
    public static final ComposeLambda indexZero = new ComposeLambda(0);
    public static final ComposeLambda indexOne = new ComposeLambda(1);
    public static final ComposeLambda indexTwo = new ComposeLambda(2);
    public static final ComposeLambda indexThree = new ComposeLambda(3);
    public final int index;

    public ComposeLambda(int i) {
        this.index = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object changed) {
        TextStyle defaultStyle;
        LongQuint spacing;
        switch (this.index) {
            case 0:
                Composer composer = (Composer) obj;
                ((Number) changed).intValue();
                ComposerImpl composerImpl = (ComposerImpl) composer;
                // The replaceable group is opened and closed around the read so the composer can
                // track this call site; start and end must stay paired, or the group structure
                // breaks.
                composerImpl.startReplaceableGroup(-1562825355);
                defaultStyle = ((TypographySet) ThemeLocals.localTypography.holder.value).defaultStyle;
                composerImpl.endReplaceableGroup(false);
                return defaultStyle;
            case 1:
                Composer spacingComposer = (Composer) obj;
                ((Number) changed).intValue();
                ComposerImpl spacingComposerImpl = (ComposerImpl) spacingComposer;
                spacingComposerImpl.startReplaceableGroup(356846260);
                spacing = ThemeLocals.readNavigator(spacingComposerImpl).spacing;
                spacingComposerImpl.endReplaceableGroup(false);
                // Only the top field of spacing is returned, wrapped in a DpValue.
                return new DpValue(spacing.top);
            case 2:
                Composer iconComposer = (Composer) obj;
                // Drawing is skipped only when the low two bits of changed equal 2 and the
                // composer is skipping; any other combination draws the icon.
                if ((((Number) changed).intValue() & 3) != 2 || !((ComposerImpl) iconComposer).isSkipping()) {
                    // 2131231039 is a drawable resource id
                    ChatImage.render(Encoder.painterResource(2131231039, iconComposer, 0), null, null, ThemeLocals.readNavigator(iconComposer).spacing.top, iconComposer, 48, 4);
                } else {
                    ((ComposerImpl) iconComposer).skipToGroupEnd();
                }
                return Unit.INSTANCE;
            // Index 3 and any unknown index fall through to here, drawing the same resource as
            // case 2.
            default:
                Composer defaultIconComposer = (Composer) obj;
                if ((((Number) changed).intValue() & 3) != 2 || !((ComposerImpl) defaultIconComposer).isSkipping()) {
                    ChatImage.render(Encoder.painterResource(2131231039, defaultIconComposer, 0), null, null, ThemeLocals.readNavigator(defaultIconComposer).spacing.top, defaultIconComposer, 48, 4);
                } else {
                    ((ComposerImpl) defaultIconComposer).skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
