/*
 * Coroutine body that calls onAllowed once, if the permission is already granted and the run is
 * not forced. With forced false and a granted status the callback runs. With forced true it never
 * runs. With a status that is not granted nothing happens. The body never suspends and returns
 * Unit. create copies the flag, the permission state and the callback for each new start.
 */
package app.ui.state;

import com.google.accompanist.permissions.PermissionsUtilKt;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class AllowedCheckCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
        public final boolean forced;
        public final com.google.accompanist.permissions.PermissionState source;
        public final Function0 onAllowed;

	public AllowedCheckCoroutine(final boolean forced, final com.google.accompanist.permissions.PermissionState permissionPopUp, final Function0 function0, final Continuation continuation) {
		super(2, continuation);
		this.forced = forced;
		this.source = permissionPopUp;
		this.onAllowed = function0;
	}

    @Override
    public final Continuation create(Object object, Continuation continuation) {
        return new AllowedCheckCoroutine(this.forced, this.source, this.onAllowed, continuation);
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        // The first argument is cast to CoroutineScope, and the new instance runs at once with
        // Unit as its start value.
        return ((AllowedCheckCoroutine) create((CoroutineScope) object, (Continuation) object2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed start value is rethrown before the permission is read.
        ResultKt.throwOnFailure(object);
        // forced is checked first, so when forced is true the permission status is not read at
        // all.
        if (!this.forced && PermissionsUtilKt.isGranted(this.source.getStatus())) {
            this.onAllowed.invoke();
        }
        return Unit.INSTANCE;
    }
}
