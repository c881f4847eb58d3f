/*
 * Adapts one of two button composables to a two-argument callback: the constructor captures two
 * booleans, a lambda and a selector, and invoke passes them with the composer to the composable
 * the selector picks.
 */
package app.compose.lambdas;

import app.ui.compose3.ComposeHelpers;

import compose.Composer;
import compose.ComposerUtils;

import functional.BaseLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class BooleanLambda implements Function2 {
    /**
     * Picks the target in invoke: 0 calls AddComponentEvent.flagButton, and any other value calls
     * ComposeHelpers.tasksButton.
     */
    public final int kind;
    public final boolean flag1;
    public final boolean flag2;
    public final BaseLambda function;

    /**
     * The changed argument is not stored; invoke always sends updateChangedFlags(1) instead.
     */
    public BooleanLambda(boolean flag1, boolean flag2, BaseLambda function, int changed, int kind) {
        this.kind = kind;
        this.flag1 = flag1;
        this.flag2 = flag2;
        this.function = function;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        int switchedKind = this.kind;
        Composer composer = (Composer)p1;
        ((Number)p2).intValue();
        switch (switchedKind) {
            case 0:
            {
                int tmp5_rcvr = ComposerUtils.updateChangedFlags(1);
                boolean flag = this.flag1;
                boolean flag2 = this.flag2;
                // function must implement Function0 when kind is 0 and Function1 otherwise, or the
                // cast throws ClassCastException.
                Function0 function = (Function0) this.function;

                AddComponentEvent.flagButton(flag, flag2, function, composer, tmp5_rcvr);

                return Unit.INSTANCE;
            }
            default:
            {
                int tmp5_rcvr = ComposerUtils.updateChangedFlags(1);

                boolean flag = this.flag1;
                boolean flag2 = this.flag2;
                Function1 function = (Function1) this.function;

                ComposeHelpers.tasksButton(flag, flag2, function, composer, tmp5_rcvr);

                return Unit.INSTANCE;
            }
        }
    }
}
