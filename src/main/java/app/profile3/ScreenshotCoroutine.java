/*
 * Suspend lambda over a ProfileViewModel. When run, it launches a separate coroutine that builds
 * an AddComponentEvent tagged "screenshot", then returns at once. create copies the captured view
 * model into a fresh instance, and invoke runs that copy, so one object can be started many times.
 */
package app.profile3;

import androidx.lifecycle.e0_2;

import launcher.CoroutineBuilders;
import continuation.Continuation2;
import coroutine.internal.SuspendLambda;
import intrinsics.CoroutineSingletons;
import results.ResultKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ScreenshotCoroutine extends SuspendLambda implements Function2 {
    public final ProfileViewModel viewModel;

    public ScreenshotCoroutine(ProfileViewModel profileViewModel, Continuation2 continuation2) {
        // Arity 2 matches the Function2 shape of (value, continuation).
        super(2, continuation2);
        this.viewModel = profileViewModel;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation2) {
        return new ScreenshotCoroutine(this.viewModel, continuation2);
    }

    @Override
    public final Object invoke(Object value, Object continuation2) {
        // The value is only cast to Unit; the fresh instance's body always starts with Unit.
        return ((ScreenshotCoroutine) create((Unit) value, (Continuation2) continuation2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows when resumed with a failure, so nothing is launched in that case.
        ResultKt.throwOnFailure(result);
        ProfileViewModel viewModel = this.viewModel;
        // The launched job is not awaited, so this body never suspends.
        CoroutineBuilders.launch(e0_2.h(viewModel), null, null, new AddComponentEvent(viewModel, "screenshot", null), 3);
        return Unit.INSTANCE;
    }
}
