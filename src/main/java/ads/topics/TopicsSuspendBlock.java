/*
 * Runs as a two-argument coroutine body that starts three child jobs in the given scope and then
 * returns Unit without suspending. invoke does not run this instance: create makes a fresh copy
 * with the scope bound as its receiver, and invokeSuspend runs on that copy. All three jobs share
 * the owner's cache store and the request holder, and the second and third jobs also share one
 * action built from that store and the owner.
 */
package ads.topics;

import app.ui.actions.MultiActionLambda2;
import coroutines.CoroutineBuilders;
import coroutines.CoroutineScope;
import coroutines.StartMode;
import cache.CacheStore;
import continuation.Continuation2;
import coroutine.internal.SuspendLambda;
import intrinsics.CoroutineSingletons;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import result.ResultKt;
import request.RequestHolder;

public final class TopicsSuspendBlock extends SuspendLambda implements Function2 {
    public Object receiver;

    public final OwnerState owner;
    public final RequestHolder callback;

    public TopicsSuspendBlock(OwnerState owner, RequestHolder callback, Continuation2 continuation2) {
        // The 2 is the arity of the lambda, matching the scope and continuation that invoke
        // receives.
        super(2, continuation2);
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation2) {
        TopicsSuspendBlock block = new TopicsSuspendBlock(owner, callback, continuation2);
        // invokeSuspend later reads this field back as the coroutine scope.
        block.receiver = obj;
        return block;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((TopicsSuspendBlock) create((CoroutineScope) obj, (Continuation2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result passed in is rethrown here, before any job starts.
        ResultKt.throwOnFailure(obj);
        CoroutineScope cScope = (CoroutineScope) this.receiver;
        OwnerState state = this.owner;

        CacheStore cacheStore = state.cacheStore;
        // Built once so the detail view model and the third job receive the same action instance.
        MultiActionLambda2 action = new MultiActionLambda2(10, cacheStore, state);
        RequestHolder holder = this.callback;

        // Starts the three child jobs undispatched in the receiver scope.
        StartMode mode = StartMode.UNDISPATCHED;
        FirstJob firstJob = new FirstJob(cacheStore, null, holder);
        CoroutineBuilders.launch(cScope, null, mode, firstJob, 1);
        ChatDetailViewModel detailViewModel = new ChatDetailViewModel(state, cacheStore, holder, action, null);
        CoroutineBuilders.launch(cScope, null, mode, detailViewModel, 1);
        ThirdJob thirdJob = new ThirdJob(cacheStore, holder, action, null);
        CoroutineBuilders.launch(cScope, null, mode, thirdJob, 1);

        return Unit.INSTANCE;
    }
}
