/*
 * Composable content adapter that keeps a RewardUiModel, two zero-argument callbacks and a flags
 * int. On invoke it passes them to ColumnIndexes.actionContent, along with the composer taken from
 * its first argument, and returns Unit.
 */
package app.compose;

import app.columns.ColumnIndexes;
import app.streak.ui.RewardUiModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ActionContent implements Function2 {
    public final Function0 onFirst;
    public final Function0 onSecond;
    public final int flags;
    public final RewardUiModel state;

    public ActionContent(RewardUiModel state, Function0 onFirst, Function0 onSecond, int flags) {
        this.state = state;
        this.onFirst = onFirst;
        this.onSecond = onSecond;
        this.flags = flags;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        T0.k_2 composer = (T0.k_2) p1;
        // The lowest bit of flags is forced on before K, so flags 0 reaches the callee as K(1) and
        // flags 6 as K(7).
        int changed = T0.v_2.K(flags | 1);
        Function0 onFirst = this.onFirst;
        Function0 onSecond = this.onSecond;
        ColumnIndexes.actionContent(state, onFirst, onSecond, composer, changed);
        return Unit.INSTANCE;
    }
}
