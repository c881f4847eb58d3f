/*
 * Turns an incoming error into a result by trying the local channel cache instead. The lambda is
 * built with a channel cid, a repository and a message id. `create` copies those into a fresh
 * instance and stores the call argument in `result`, and `invoke` then runs `invokeSuspend`
 * straight away. The body never suspends and returns a `Success` or a `Failure` synchronously.
 */
package app.chat.suspend;

import coroutine.internal.SuspendLambda;

import io.getstream.chat.android.models.Message;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import coroutine.Continuation;

import intrinsics.CoroutineSingletons;

import channel.CidParser;

import app.result.Error;
import app.result.Failure;
import app.result.GenericError;
import app.result.Success;

public final class LoadLocalMessageFunction extends SuspendLambda implements Function2 {
    public final String cid;
    public final String messageId;
    public Object result;
    public final DateField repository;

    public LoadLocalMessageFunction(String cid, DateField repository, String messageId, Continuation continuation) {
        super(2, continuation);
        this.cid = cid;
        this.repository = repository;
        this.messageId = messageId;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        LoadLocalMessageFunction loadLocalMessageFunction = new LoadLocalMessageFunction(this.cid, this.repository, this.messageId, continuation);
        loadLocalMessageFunction.result = obj;
        return loadLocalMessageFunction;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        // The first argument must be an `Error`; the cast fails with ClassCastException for
        // anything else.
        return ((LoadLocalMessageFunction) create((Error) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        rh.l.throwOnFailure(obj);
        Error error = (Error) this.result;
        String str = this.cid;
        // The cache is used only when a cid is present and the client reports offline. While
        // online, or with a null cid, the original error is passed through unchanged.
        if (str != null && !this.repository.clientState.isOnline()) {
            // `toTypeAndId` splits the cid into a channel type and a channel id, which select the
            // channel whose state is searched for `messageId`.
            Pair pair = CidParser.toTypeAndId(str);
            String channelType = (String) pair.getFirst();
            String channelId = (String) pair.getSecond();
            Message message = this.repository.logic.channel(channelType, channelId).getMessage(this.messageId);
            if (message != null) {
                return new Success(message);
            }
            return new Failure(new GenericError("Local message was not found."));
        }
        return new Failure(error);
    }
}
