/*
 * Suspend lambda that takes a String, ignores it, and when run passes a new MultiLambda, built
 * from 13 and a zero byte, to the view model's updateState. create keeps only the view model, so
 * the string from invoke never reaches invokeSuspend, and the body returns Unit in one pass
 * without suspending.
 */
package onboarding.school;

import app.feature.MultiLambda;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SubmitSchoolCoroutine extends SuspendLambda implements Function2 {
    public final ProfileSchoolViewModel viewModel;

    public SubmitSchoolCoroutine(ProfileSchoolViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SubmitSchoolCoroutine(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SubmitSchoolCoroutine) create((String) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // The first argument, 13, is the only thing that separates this lambda from
        // SubmitSchoolAltCoroutine, which passes 14.
        MultiLambda update = new MultiLambda(13, (byte) 0);
        this.viewModel.updateState(update);
        return Unit.INSTANCE;
    }
}
