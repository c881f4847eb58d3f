/*
 * Suspend block that stores each received PersonalityModel in the view model's
 * personalityModelState. create makes a new instance holding the incoming value in state, invoke
 * builds it and runs it at once, and invokeSuspend writes the value without suspending.
 */
package app.chat4;

import continuation.Continuation2;
import intrinsics.CoroutineSingletons;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import personality.PersonalityModel;
import result.ResultKt;
import state.MutableStateFlow;
import coroutine.internal.SuspendLambda;

public final class ObserveSearchStateAction extends SuspendLambda implements Function2 {
    public Object state;
    public final ChatViewModel viewModel;

    public ObserveSearchStateAction(ChatViewModel chatViewModel, Continuation2 continuation) {
        super(2, continuation);
        this.viewModel = chatViewModel;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation) {
        ObserveSearchStateAction observeSearchStateAction = new ObserveSearchStateAction(this.viewModel, continuation);
        observeSearchStateAction.state = obj;
        return observeSearchStateAction;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object continuation) {
        // The argument is cast to PersonalityModel, so any other type fails with
        // ClassCastException before the body runs.
        return ((ObserveSearchStateAction) create((PersonalityModel) obj, (Continuation2) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        PersonalityModel personalityModel = (PersonalityModel) this.state;
        MutableStateFlow stateFlow = this.viewModel.personalityModelState;
        Object current;
        // retry until the new value is stored atomically
        do {
            current = stateFlow.getValue();
        } while (!stateFlow.compareAndSet(current, personalityModel));
        return Unit.INSTANCE;
    }
}
