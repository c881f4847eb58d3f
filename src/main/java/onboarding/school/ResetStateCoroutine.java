/*
 * Suspend lambda that takes a String but ignores it. When run, it passes a new TextTransformer,
 * built from null and 12, to the view model's updateState. create keeps only the view model, so
 * the string from invoke never reaches invokeSuspend, which returns Unit in one pass without
 * suspending.
 */
package onboarding.school;

import app.chat.format.TextTransformer;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ResetStateCoroutine extends SuspendLambda implements Function2 {
    public final ProfileSchoolViewModel viewModel;

    public ResetStateCoroutine(ProfileSchoolViewModel profileSchoolViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = profileSchoolViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ResetStateCoroutine(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ResetStateCoroutine) create((String) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        ProfileSchoolViewModel profileSchoolViewModel = this.viewModel;
        // Throws NullPointerException before updateState is reached if no view model was captured.
        profileSchoolViewModel.getClass();
        profileSchoolViewModel.updateState(new TextTransformer(null, 12));
        return Unit.INSTANCE;
    }
}
