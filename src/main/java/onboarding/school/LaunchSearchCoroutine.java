/*
 * Suspend lambda that takes a String and, when run, passes a new SearchSchoolsCoroutine for that
 * text to H_2.x. create stores the incoming text in input on the fresh instance, which is why
 * invoke goes through create instead of calling invokeSuspend directly. invokeSuspend then reads
 * the text back from that field.
 */
package onboarding.school;

import Es.H_2;

import androidx.lifecycle.e0_2;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class LaunchSearchCoroutine extends SuspendLambda implements Function2 {
    /**
     * Filled by create from the first invoke argument and read as a String in invokeSuspend.
     */
    public Object input;
    public final ProfileSchoolViewModel viewModel;

    public LaunchSearchCoroutine(ProfileSchoolViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        LaunchSearchCoroutine coroutine = new LaunchSearchCoroutine(this.viewModel, continuation);
        coroutine.input = obj;
        return coroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LaunchSearchCoroutine) create((String) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        String text = (String) this.input;
        ProfileSchoolViewModel viewModel = this.viewModel;
        // Throws NullPointerException here, before anything is launched, if no view model was
        // captured.
        viewModel.getClass();
        H_2.x(e0_2.h(viewModel), null, null, new SearchSchoolsCoroutine(viewModel, null, text), 3);
        return Unit.INSTANCE;
    }
}
