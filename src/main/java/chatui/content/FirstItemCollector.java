/*
 * Coroutine body that passes the entry CollectionsKt.T returns for source.f() and index to
 * callback when that entry is non-null. create builds a new instance with the same index, source
 * and callback. invoke runs create and then invokeSuspend with Unit, so each run reads the list at
 * that moment.
 */
package chatui.content;

import chatui.items.ListItem;

import Es.E_2;

import T0.h0_2;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import rh.l;

public final class FirstItemCollector extends dr.i_2 implements Function2 {
    public final er.a_2 index;
    public final h0_2 source;
    public final Function1 callback;

    public FirstItemCollector(er.a_2 n, h0_2 dataSource, Function1 function1, br.c_2 continuation) {
        super(2, continuation);
        this.index = n;
        this.source = dataSource;
        this.callback = function1;
    }

    @Override
    public final br.c_2 create(Object object, br.c_2 continuation) {
        h0_2 dataSource = this.source;
        Function1 function1 = this.callback;
        return new FirstItemCollector(this.index, dataSource, function1, continuation);
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        return ((FirstItemCollector)this.create((E_2)object, (br.c_2)object2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        cr.a_2 suspended = cr.a_2.COROUTINE_SUSPENDED;
        l.N(object);
        ListItem listItem = (ListItem)CollectionsKt.T(this.source.f(), this.index);
        // A null result means callback is not called, so no event is sent for that run.
        if (listItem != null) {
            this.callback.invoke(listItem);
        }
        return Unit.INSTANCE;
    }
}
