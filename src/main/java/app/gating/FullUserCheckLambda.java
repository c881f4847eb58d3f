package app.gating;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import rh.l;

import user.profile.UserProfile;
import user.profile.UserRole;

/**
 * Suspend predicate that checks whether a profile belongs to a full user.
 */
public final class FullUserCheckLambda extends dr.i_2 implements Function2 {
    public Object profile;

    public FullUserCheckLambda(int i, br.c_2 continuation2) {
        super(i, continuation2);
    }

    @Override
    public final br.c_2 create(Object obj, br.c_2 continuation2) {
        // Each invocation gets a fresh instance holding its own profile argument.
        FullUserCheckLambda lambda = new FullUserCheckLambda(2, continuation2);
        lambda.profile = obj;
        return lambda;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((FullUserCheckLambda) create((UserProfile) obj, (br.c_2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        cr.a_2 coroutineSingletons = cr.a_2.COROUTINE_SUSPENDED;
        l.N(obj);
        UserProfile userProfile = (UserProfile) this.profile;
        // A null profile yields false rather than throwing.
        return (userProfile != null ? userProfile.userType : null) == UserRole.FULL_USER;
    }
}
