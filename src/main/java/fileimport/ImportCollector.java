/*
 * A suspend block that clears the owner's itemState to null and returns Unit without suspending.
 * It takes no input from its arguments. create builds a fresh instance bound to the same owner,
 * and invoke runs that instance once.
 */
package fileimport;

import coroutine.Continuation2;

import coroutine.internal.SuspendLambda;

import coroutine.intrinsics.CoroutineSingletons;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import result.ResultKt;

import state.MutableStateFlow;

public final class ImportCollector extends SuspendLambda implements Function2 {
    public final ImportOwner owner;

    public ImportCollector(ImportOwner importOwner, Continuation2 continuation) {
        super(2, continuation);
        this.owner = importOwner;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation) {
        // The first argument is ignored; the block needs nothing but owner.
        return new ImportCollector(this.owner, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ImportCollector) create(obj, (Continuation2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // compareAndSet is retried until it swaps from the value it just read to null. An update
        // that lands between getValue and the swap causes another attempt instead of surviving; an
        // update made after the swap is kept.
        MutableStateFlow stateFlow = this.owner.itemState;
        // atomically reset the state to null
        do {
        } while (!stateFlow.compareAndSet(stateFlow.getValue(), null));
        return Unit.INSTANCE;
    }
}
