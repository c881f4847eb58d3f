/*
 * Stateless composable body, shared as a singleton, that draws one icon from a drawable resource
 * tinted with the navigator theme's icon colour, unless the composer lets the group be skipped.
 */
package app.navigation;

import app.ui.compose.IconCalls;
import app.metrics.ThemeLocals;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.ui.res.PainterResources_androidKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class WizardContentLambda implements Function2 {
    public static final WizardContentLambda INSTANCE = new WizardContentLambda();

    @Override
    public final Object invoke(Object object, Object object2) {
        Composer composer = (Composer)object;
        // Skip when the inputs are unchanged and the composer allows skipping
        if ((((Number)object2).intValue() & 3) == 2 && ((ComposerImpl) composer).getSkipping()) {
            ((ComposerImpl) composer).skipToGroupEnd();
        } else {
            // The tint is read through the composer on each composition rather than stored in this
            // singleton, and the two nulls leave those icon parameters unset.
            IconCalls.icon(PainterResources_androidKt.painterResource(2131231048, composer, 0), null, null, ThemeLocals.readNavigator(composer).colors.iconTint, composer, 48, 4);
        }
        return Unit.INSTANCE;
    }
}
