package chatui.content;

import kotlinx.coroutines.CoroutineScope;
import Es.H_2;

import androidx.compose.runtime.MutableIntState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.ui7.F_2;

/**
 * Starts a scroll of the pager to index in the given scope, then records index in the list state.
 */
public final class LaunchScrollAction implements Function0 {
    public final CoroutineScope scope;
    public final int index;
    public final F_2 pager;
    public final MutableIntState listState;

    public LaunchScrollAction(CoroutineScope coroutineScope, int n, F_2 pagerState, MutableIntState dataSource) {
        this.scope = coroutineScope;
        this.index = n;
        this.pager = pagerState;
        this.listState = dataSource;
    }

    @Override
    public final Object invoke() {
        // The launch does not wait, so the index is stored before the scroll finishes.
        H_2.x(this.scope, null, null, new Comparator(this.pager, this.index, null), 3);
        this.listState.j(this.index);
        return Unit.INSTANCE;
    }
}
