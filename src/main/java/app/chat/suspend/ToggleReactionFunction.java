/*
 * Builds a local reaction result when a reaction request has failed. `create` copies the captured
 * repository, reaction, user and uniqueness flag into a new instance and keeps the call argument
 * as `result`. `invoke` runs `invokeSuspend` at once, so no suspension happens. When online, the
 * original error is returned as a `Failure`; when offline, the reaction is prepared locally and
 * wrapped in a `Success`.
 */
package app.chat.suspend;

import coroutine.internal.SuspendLambda;

import app.chat3.PollOptionRow;

import io.getstream.chat.android.models.Reaction;
import io.getstream.chat.android.models.User;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import coroutine.Continuation;

import intrinsics.CoroutineSingletons;

import app.result.Error;
import app.result.Failure;
import app.result.Success;

public final class ToggleReactionFunction extends SuspendLambda implements Function2 {
    public final boolean enforceUnique;
    public final Reaction reaction;
    public Object result;
    public final ProgressSnapshot stateRepository;
    public final User user;

    public ToggleReactionFunction(ProgressSnapshot stateRepository, Reaction reaction, User user, boolean enforceUnique, Continuation continuation) {
        super(2, continuation);
        this.stateRepository = stateRepository;
        this.reaction = reaction;
        this.user = user;
        this.enforceUnique = enforceUnique;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ToggleReactionFunction toggleReactionFunction = new ToggleReactionFunction(this.stateRepository, this.reaction, this.user, this.enforceUnique, continuation);
        toggleReactionFunction.result = obj;
        return toggleReactionFunction;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((ToggleReactionFunction) create((Error) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Reaction preparedReaction;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        rh.l.throwOnFailure(obj);
        Error error = (Error) this.result;
        // The online check comes first, so the local preparation below only runs while the client
        // reports offline.
        if (this.stateRepository.clientState.isOnline()) {
            return new Failure(error);
        }
        // `isOnline()` is read a second time here and passed on together with `enforceUnique`, so
        // `prepareReaction` receives the connectivity state as of this call.
        preparedReaction = PollOptionRow.prepareReaction(this.reaction, this.user, this.stateRepository.clientState.isOnline(), this.enforceUnique);
        return new Success(preparedReaction);
    }
}
