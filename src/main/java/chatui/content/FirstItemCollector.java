package chatui.content;

import chatui.items.ListItem;

import kotlinx.coroutines.CoroutineScope;

import androidx.compose.runtime.MutableIntState;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

/**
 * Coroutine body that looks up the item at index in the source list and hands it to the callback.
 */
public final class FirstItemCollector extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final er.a_2 index;
    public final MutableIntState source;
    public final Function1 callback;

    public FirstItemCollector(er.a_2 n, MutableIntState dataSource, Function1 function1, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.index = n;
        this.source = dataSource;
        this.callback = function1;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object object, kotlin.coroutines.Continuation continuation) {
        MutableIntState dataSource = this.source;
        Function1 function1 = this.callback;
        return new FirstItemCollector(this.index, dataSource, function1, continuation);
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        return ((FirstItemCollector)this.create((CoroutineScope)object, (kotlin.coroutines.Continuation)object2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(object);
        // Reads the element at index, giving null when index is outside the list; the callback
        // then does not run.
        ListItem listItem = (ListItem)CollectionsKt.T(this.source.f(), this.index);
        if (listItem != null) {
            this.callback.invoke(listItem);
        }
        return Unit.INSTANCE;
    }
}
