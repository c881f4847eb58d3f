package app.onboarding2;

import app.chat.ui.CaptureLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import user.profile.UserProfile;

/**
 * Collector that turns each emitted profile into a state update on the birthday view model.
 */
public final class ProfileUpdateCollector extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public Object item;
    public final BirthdayViewModel host;

    public ProfileUpdateCollector(final BirthdayViewModel host, final kotlin.coroutines.Continuation cont) {
        super(2, cont);
        this.host = host;
    }

    @Override
    public final kotlin.coroutines.Continuation create(final Object obj, final kotlin.coroutines.Continuation continuation) {
        ProfileUpdateCollector collector = new ProfileUpdateCollector(this.host, continuation);
        // The emitted profile travels in as the first argument and is kept for the body.
        collector.item = obj;
        return collector;
    }

    @Override
    public final Object invoke(Object p1,Object p2) {
        return ((ProfileUpdateCollector) this.create((UserProfile) p1,(kotlin.coroutines.Continuation)p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Runs before touching the profile so a failure passed in is handled first.
        kotlin.ResultKt.throwOnFailure(obj);
        UserProfile userProfile = (UserProfile)this.item;
        BirthdayViewModel viewModel = this.host;
        // Constructed with a fixed selector of 21 and the profile, passed as the update to apply.
        viewModel.updateState(new CaptureLambda(21, viewModel, userProfile));
        return Unit.INSTANCE;
    }
}
