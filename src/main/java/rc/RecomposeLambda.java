/*
 * Re-runs ScreenEanComposables-style rendering of a captured ScreenState when called with a
 * composer. invoke takes the composer and a boxed Integer, sets the low bit of the stored changed
 * mask, lets ComposerUtils.updateChangedFlags adjust it, and passes the result to
 * ScreenComposables.render. The second argument has to be an Integer, but its value is not used.
 */
package rc;

import Q0.ScreenState;

import T0.Composer;
import T0.ComposerUtils;

import em.ScreenComposables;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class RecomposeLambda implements Function2 {
    public final int changed;
    public final ScreenState content;
    public final int classId;

    public RecomposeLambda(ScreenState content, int changed, int classId) {
        this.classId = classId;
        this.content = content;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p0, Object itemIndex) {
        int i = this.classId;
        Composer composer = (Composer) p0;
        ((Integer) itemIndex).intValue();
        switch (i) {
            case 0:
                // Setting the low bit turns a stored mask of 6 into 7, and a mask that already has
                // it, such as 7, stays 7.
                int flags = this.changed | 1;
                int updatedFlags = ComposerUtils.updateChangedFlags(flags);
                ScreenComposables.render(this.content, composer, updatedFlags);
                break;
            // Any classId other than 0 runs the same flag update and render call as case 0.
            default:
                int flags2 = this.changed | 1;
                int updatedFlags2 = ComposerUtils.updateChangedFlags(flags2);
                ScreenComposables.render(this.content, composer, updatedFlags2);
                break;
        }
        return Unit.INSTANCE;
    }
}
