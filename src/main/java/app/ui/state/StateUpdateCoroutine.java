/*
 * Coroutine body that copies the current status of an accompanist PermissionState into the
 * permission state of a PermissionGate. Each run performs one copy and returns Unit without
 * suspending. Because of this, the gate holds the status from the time of its latest run. create
 * builds a fresh instance around the same gate and permission for each new start.
 */
package app.ui.state;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class StateUpdateCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
        public final PermissionGate viewModel;
        public final com.google.accompanist.permissions.PermissionState source;

    public StateUpdateCoroutine(PermissionGate viewModel2, com.google.accompanist.permissions.PermissionState permissionPopUp, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel2;
        this.source = permissionPopUp;
    }

    @Override
    public final Continuation create(Object object, Continuation continuation) {
        return new StateUpdateCoroutine(this.viewModel, this.source, continuation);
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        // The first argument must be a CoroutineScope; the new instance runs immediately with Unit
        // as its start value.
        return ((StateUpdateCoroutine) create((CoroutineScope) object, (Continuation) object2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed start value is rethrown, and then the gate is not updated.
        ResultKt.throwOnFailure(object);
        // The whole status object is copied as read, so the gate sees a granted or denied status,
        // and any denial details, exactly as the permission reports them.
        this.viewModel.getPermissionState().setValue(this.source.getStatus());
        return Unit.INSTANCE;
    }
}
