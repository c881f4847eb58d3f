/*
 * Three shared Compose lambdas, selected by index, that each draw the same icon. The icon is
 * loaded through painterResource and passed to IconCalls.icon, tinted with the iconTint color from
 * ThemeLocals.readNavigator. Each branch first tests the changed flags. When their low two bits
 * equal 2 and the composer is skipping, it calls skipToGroupEnd instead of drawing, which moves
 * the composer past this group's content. PreviewHolderOne, PreviewHolderTwo and
 * PreviewHolderThree each wrap one of the three instances.
 */
package app.ui.composables;

import app.ui.compose.IconCalls;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

import app.metrics.ThemeLocals;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PreviewSingletons implements Function2 {
    /**
     * Selects the branch. Indexes 0 and 1 have their own cases and any other value uses the
     * default, yet all three branches draw the same thing.
     */
    public final int index;
    public static final PreviewSingletons first = new PreviewSingletons(0);
    public static final PreviewSingletons second = new PreviewSingletons(1);
    public static final PreviewSingletons third = new PreviewSingletons(2);

    public PreviewSingletons(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.index) {
            case 0:
                Composer p = (Composer) obj;
                // Skip drawing when the changed flags allow it and the composer is skipping
                if (((((Number)obj2).intValue() & 3) == 2) && ((ComposerImpl)p).getSkipping()) {
                    ((ComposerImpl)p).skipToGroupEnd();
                } else {
                    // Example: flags 2 give 2 & 3 = 2, so a skipping composer skips. Flags 0 or 1
                    // never match, so this path always draws.
                    IconCalls.icon(androidx.compose.ui.res.PainterResources_androidKt.painterResource(2131231048, p, 0), null, null, ThemeLocals.readNavigator(p).colors.iconTint, p, 48, 4);
                }
                return Unit.INSTANCE;
            case 1:
                Composer p2 = (Composer) obj;
                // Uses the same skip test as index 0, so the outcome does not depend on which
                // instance runs.
                if (((((Number)obj2).intValue() & 3) == 2) && ((ComposerImpl)p2).getSkipping()) {
                    ((ComposerImpl)p2).skipToGroupEnd();
                } else {
                    IconCalls.icon(androidx.compose.ui.res.PainterResources_androidKt.painterResource(2131231048, p2, 0), null, null, ThemeLocals.readNavigator(p2).colors.iconTint, p2, 48, 4);
                }
                return Unit.INSTANCE;
            default:
                Composer p3 = (Composer) obj;
                if (((((Number)obj2).intValue() & 3) == 2) && ((ComposerImpl)p3).getSkipping()) {
                    ((ComposerImpl)p3).skipToGroupEnd();
                } else {
                    IconCalls.icon(androidx.compose.ui.res.PainterResources_androidKt.painterResource(2131231048, p3, 0), null, null, ThemeLocals.readNavigator(p3).colors.iconTint, p3, 48, 4);
                }
                return Unit.INSTANCE;
        }
    }
}
