package app.chat4;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import personality.PersonalityModel;
import kotlin.ResultKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.coroutines.jvm.internal.SuspendLambda;

/**
 * Coroutine body that stores each new personality model in the view model's state.
 */
public final class ObserveSearchStateAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object state;
    public final ChatViewModel viewModel;

    public ObserveSearchStateAction(ChatViewModel chatViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = chatViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ObserveSearchStateAction observeSearchStateAction = new ObserveSearchStateAction(this.viewModel, continuation);
        // The incoming value is kept on the new instance for invokeSuspend.
        observeSearchStateAction.state = obj;
        return observeSearchStateAction;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object continuation) {
        return ((ObserveSearchStateAction) create((PersonalityModel) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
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
