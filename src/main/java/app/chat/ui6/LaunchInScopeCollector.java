/*
 * A suspend block that, when run, passes the stored scope and a MessageListDefaults block built
 * from the stored state to H_2.x, then returns Unit without waiting. create copies the scope and
 * state into a fresh instance bound to the given continuation, and invoke runs that copy.
 */
package app.chat.ui6;

import Es.E_2;
import Es.H_2;

import Q0.C2_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LaunchInScopeCollector extends dr.i_2 implements Function2 {
    public final E_2 scope;
    public final C2_2 state;


    public LaunchInScopeCollector(E_2 coroutineScope, C2_2 sheetState, br.c_2 continuation) {
        super(2,  continuation);
        this.scope = coroutineScope;
        this.state = sheetState;

    }

    @Override
    public final br.c_2 create(Object p1, br.c_2 p2) {
        return new LaunchInScopeCollector(this.scope, this.state, p2);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // p1 is cast to E_2 only to match create's signature. The copy keeps this.scope, not p1.
        return ((LaunchInScopeCollector)this.create((E_2) p1, (br.c_2)p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        cr.a_2 coroutine = cr.a_2.COROUTINE_SUSPENDED;
        rh.l.N(obj);
        MessageListDefaults builder = new MessageListDefaults(this.state, null);
        H_2.x(this.scope, null, null, builder, 3);
        return Unit.INSTANCE;
    }
}
