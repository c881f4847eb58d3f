/*
 * Suspend lambda that takes a String, ignores it, and when run passes a new MultiLambda, built
 * from 14 and a zero byte, to the view model's updateState. create keeps only the view model, so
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

public final class SubmitSchoolAltCoroutine extends SuspendLambda implements Function2 {
    public final ProfileSchoolViewModel viewModel;

    public SubmitSchoolAltCoroutine(ProfileSchoolViewModel profileSchoolViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = profileSchoolViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SubmitSchoolAltCoroutine(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SubmitSchoolAltCoroutine) create((String) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // The first argument, 14, is the only thing that separates this lambda from
        // SubmitSchoolCoroutine, which passes 13.
        MultiLambda update = new MultiLambda(14, (byte) 0);
        this.viewModel.updateState(update);
        return Unit.INSTANCE;
    }
}
