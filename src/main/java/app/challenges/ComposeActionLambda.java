/*
 * Adapts one of three lifecycle-related composables to the two-argument Composer callback form.
 * The constructor captures a lifecycle object and a callback, and componentId picks which
 * SqlStatementFactory function invoke forwards them to.
 */
package app.challenges;

import androidx.lifecycle.B_2;

import compose.Composer;
import compose.ComposerUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import statements.SqlStatementFactory;

public final class ComposeActionLambda implements Function2 {
    public final int componentId;
    public final B_2 arg1;
    public final Function0 arg2;

    /**
     * The third int argument is not stored; only i2 is kept, as componentId.
     */
    public ComposeActionLambda(B_2 b_2, Function0 function0, int i, int i2) {
        this.componentId = i2;
        this.arg1 = b_2;
        this.arg2 = function0;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i;
        int i2 = componentId;
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // 0 selects lifecycleEffect and 1 selects lifecycleBoundAction. Every other value falls
        // through to lifecycleAwareCallback, and each branch uses change flags derived from 1.
        switch (i2) {
            case 0:
                i = ComposerUtils.updateChangedFlags(1);
                SqlStatementFactory.lifecycleEffect(arg1, arg2, composer, i);
                return Unit.INSTANCE;
            case 1:
                i = ComposerUtils.updateChangedFlags(1);
                SqlStatementFactory.lifecycleBoundAction(arg1, arg2, composer, i);
                return Unit.INSTANCE;
            default:
                i = ComposerUtils.updateChangedFlags(1);
                SqlStatementFactory.lifecycleAwareCallback(arg1, arg2, composer, i);
                return Unit.INSTANCE;
        }
    }
}
