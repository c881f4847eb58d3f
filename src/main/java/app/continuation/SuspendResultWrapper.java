/*
 * Continuation that resumes GetConnectedClientUseCase.loadConversation after a suspension and
 * wraps its finished value in a Result.
 */
package app.continuation;

import app.coroutine.intrinsics.CoroutineSingletons;
import app.result.Result;
import app.usecase.GetConnectedClientUseCase;

import coroutine.internal.ContinuationImpl;

public final class SuspendResultWrapper extends ContinuationImpl {
    public Object result;
    public int label;
    public final GetConnectedClientUseCase useCase;

    public SuspendResultWrapper(GetConnectedClientUseCase useCase, ContinuationImpl completion) {
        super(completion);
        this.useCase = useCase;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Marks this call as a resumption of the suspended function.
        this.label |= Integer.MIN_VALUE;
        Object outcome = this.useCase.loadConversation(null, this);
        // The suspension marker is passed up unchanged so the caller suspends too; wrapping it
        // would hand the marker on as a real value.
        if (outcome == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return outcome;
        }
        // A completed value is boxed in Result before it goes back to the caller.
        return new Result(outcome);
    }
}
