/*
 * Function2 that forwards a captured float and color to AppUtils.ComposeCounterRow. It ignores the
 * value of its int argument and passes the composer with flags derived from the captured changed
 * word.
 */
package app.ui.lambdas;

import app.util2.AppUtils;
import compose.Composer;
import compose.ComposerUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SliderLambda implements Function2 {
    public final long color;

    public final float value;

    public final int changed;

    /**
     * The parameters arrive as value, changed, color, which is a different order from the fields.
     */
    public SliderLambda(float value, int changed, long color) {
        this.value = value;
        this.color = color;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // The lowest bit is always set; for example, changed 0 becomes 1 before updateChangedFlags
        // transforms it.
        int changedFlags = ComposerUtils.updateChangedFlags(this.changed | 1);
        long color = this.color;
        AppUtils.ComposeCounterRow(this.value, color, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
