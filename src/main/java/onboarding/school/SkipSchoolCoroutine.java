/*
 * Suspend lambda that sends the SchoolSkip action to the view model, but only when the captured
 * wizard screen is the school screen. For any other screen it returns Unit having done nothing.
 * create ignores its first argument and rebuilds the lambda around the same screen and view model,
 * and invokeSuspend finishes in one pass without suspending.
 */
package onboarding.school;

import co.landero.luzia.core.navigation.usersession.model.WizardScreen;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class SkipSchoolCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final WizardScreen screen;
    public final ProfileSchoolViewModel viewModel;

    public SkipSchoolCoroutine(WizardScreen screen, ProfileSchoolViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.screen = screen;
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SkipSchoolCoroutine(this.screen, this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SkipSchoolCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // A null screen also fails this check, so no action is sent in that case either.
        if (this.screen == WizardScreen.SCHOOL) {
            SchoolSkip skip = SchoolSkip.INSTANCE;
            // The shared SchoolSkip instance is passed; no new action object is created for each
            // run.
            this.viewModel.onAction(skip);
        }
        return Unit.INSTANCE;
    }
}
