/*
 * Launches a coroutine in scope through H_2.x with a Comparator built from pager and index.
 * listState.j(index) is then called right after H_2.x returns, without waiting for that coroutine.
 */
package chatui.content;

import Es.E_2;
import Es.H_2;

import T0.h0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.ui7.F_2;

public final class LaunchScrollAction implements Function0 {
    public final E_2 scope;
    public final int index;
    public final F_2 pager;
    public final h0_2 listState;

    public LaunchScrollAction(E_2 coroutineScope, int n, F_2 pagerState, h0_2 dataSource) {
        this.scope = coroutineScope;
        this.index = n;
        this.pager = pagerState;
        this.listState = dataSource;
    }

    @Override
    public final Object invoke() {
        H_2.x(this.scope, null, null, new Comparator(this.pager, this.index, null), 3);
        this.listState.j(this.index);
        return Unit.INSTANCE;
    }
}
