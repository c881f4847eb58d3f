/*
 * A coroutine body that reads a permission status once and reports it to a
 * ProfileNotificationViewModel without suspending. A Granted status sends DefaultStorage to
 * handleAction, a Denied status with rationale sends DateRange, and any other status sends
 * nothing. invoke builds a fresh instance through create, copying $source and $sink, and runs it
 * with Unit.
 */
package app.wizard3;

import app.image.ErrorMessages;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class ProfileStatusCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final com.google.accompanist.permissions.PermissionState $source;
    public final ProfileNotificationViewModel $sink;

    public ProfileStatusCoroutine(com.google.accompanist.permissions.PermissionState pinnedSession, ProfileNotificationViewModel profileNotificationViewModel, Continuation continuation) {
        super(2, continuation);
        this.$source = pinnedSession;
        this.$sink = profileNotificationViewModel;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((ProfileStatusCoroutine) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object $this$launch, Continuation $completion) {
        return new ProfileStatusCoroutine(this.$source, this.$sink, $completion);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failed incoming result before the permission is read.
        ResultKt.throwOnFailure($result);
        // getStatus is called once, and both checks below use that same value.
        com.google.accompanist.permissions.PermissionStatus status = this.$source.getStatus();
        // Only a Denied status whose rationale flag is true sends DateRange; a Denied with a false
        // flag falls to the last branch.
        if ((status instanceof com.google.accompanist.permissions.PermissionStatus.Denied) && ((com.google.accompanist.permissions.PermissionStatus.Denied) status).getShouldShowRationale()) {
            this.$sink.handleAction(DateRange.INSTANCE);
        } else if (status instanceof com.google.accompanist.permissions.PermissionStatus.Granted) {
            this.$sink.handleAction(DefaultStorage.INSTANCE);
        } else {
            int errorMessage = ErrorMessages.DEFAULT_VALUE;
        }
        return Unit.INSTANCE;
    }
}
