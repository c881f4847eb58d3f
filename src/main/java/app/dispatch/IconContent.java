/*
 * Draws one of three fixed icons as a composable Function2 that takes a composer and a
 * changed-flags Number, with kind choosing the painter resource. Each branch first returns early
 * when skipping is allowed. Otherwise it loads the painter through painterResource and passes it
 * to IconCalls.icon, tinted with the iconTint colour read from ThemeLocals.readNavigator for the
 * current composer.
 */
package app.dispatch;

import app.metrics.ThemeLocals;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class IconContent implements Function2 {
    /**
     * Shared instances for kinds 0, 1 and 2. Kind 2, and any value other than 0 or 1, takes the
     * default branch.
     */
    public static final IconContent FirstIcon = new IconContent(0);
    public static final IconContent SecondIcon = new IconContent(1);
    public static final IconContent ThirdIcon = new IconContent(2);

    public final int kind;

    public IconContent(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        int kind = this.kind;
        androidx.compose.runtime.Composer $composer = (androidx.compose.runtime.Composer) composerObj;
        // Casting to Number rather than Integer accepts any boxed numeric type, and intValue then
        // narrows it to int.
        Number flagsNumber = (Number) changedObj;
        int changed = flagsNumber.intValue();

        switch (kind) {
            case 0: {
                // Skip when nothing changed and the composer allows skipping
                if ((changed & 3) == 2 && ((androidx.compose.runtime.ComposerImpl) $composer).getSkipping()) {
                    ((androidx.compose.runtime.ComposerImpl) $composer).skipToGroupEnd();
                    return Unit.INSTANCE;
                }

                app.ui.compose.IconCalls.icon(androidx.compose.ui.res.PainterResources_androidKt.painterResource(2131231068, $composer, 0), null, null, ThemeLocals.readNavigator($composer).colors.iconTint, $composer, 48, 4);
                return Unit.INSTANCE;
            }

            case 1: {
                // changed & 3 keeps the two lowest bits, so changed 2 or 6 passes the test while 3
                // or 0 does not. Skipping also needs the composer to report getSkipping as true.
                if ((changed & 3) == 2 && ((androidx.compose.runtime.ComposerImpl) $composer).getSkipping()) {
                    ((androidx.compose.runtime.ComposerImpl) $composer).skipToGroupEnd();
                    return Unit.INSTANCE;
                }

                app.ui.compose.IconCalls.icon(androidx.compose.ui.res.PainterResources_androidKt.painterResource(2131231232, $composer, 0), null, null, ThemeLocals.readNavigator($composer).colors.iconTint, $composer, 48, 4);
                return Unit.INSTANCE;
            }

            default:
                if ((changed & 3) == 2 && ((androidx.compose.runtime.ComposerImpl) $composer).getSkipping()) {
                    ((androidx.compose.runtime.ComposerImpl) $composer).skipToGroupEnd();
                    return Unit.INSTANCE;
                }

                app.ui.compose.IconCalls.icon(androidx.compose.ui.res.PainterResources_androidKt.painterResource(2131231052, $composer, 0), null, null, ThemeLocals.readNavigator($composer).colors.iconTint, $composer, 48, 4);
                return Unit.INSTANCE;
        }
    }
}
