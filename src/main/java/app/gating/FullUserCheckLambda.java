/*
 * Two-argument suspend lambda that tests whether a user profile belongs to a full user, finishing
 * without suspending. create builds a fresh copy and stores the profile on it, invoke runs that
 * copy with Unit, and invokeSuspend returns true only when the profile's user type is FULL_USER.
 */
package app.gating;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

import user.profile.UserProfile;
import user.profile.UserRole;

public final class FullUserCheckLambda extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public Object profile;

    public FullUserCheckLambda(int i, kotlin.coroutines.Continuation continuation2) {
        super(i, continuation2);
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation2) {
        FullUserCheckLambda lambda = new FullUserCheckLambda(2, continuation2);
        lambda.profile = obj;
        return lambda;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((FullUserCheckLambda) create((UserProfile) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the lambda was resumed with a failure; otherwise the Unit argument is not
        // read.
        ResultKt.throwOnFailure(obj);
        UserProfile userProfile = (UserProfile) this.profile;
        // A null profile gives a null type, which is not FULL_USER, so the answer is false rather
        // than an exception.
        return (userProfile != null ? userProfile.getUserType() : null) == UserRole.FULL_USER;
    }
}
