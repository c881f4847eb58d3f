package fileimport;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * Clears the owner's item state to null; the argument it is created with is ignored.
 */
public final class ImportCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ImportOwner owner;

    public ImportCollector(ImportOwner importOwner, Continuation continuation) {
        super(2, continuation);
        this.owner = importOwner;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ImportCollector(this.owner, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ImportCollector) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        MutableStateFlow stateFlow = this.owner.itemState;
        // atomically reset the state to null
        do {
        } while (!stateFlow.compareAndSet(stateFlow.getValue(), null));
        return Unit.INSTANCE;
    }
}
