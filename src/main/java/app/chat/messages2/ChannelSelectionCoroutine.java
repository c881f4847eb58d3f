/*
 * A two-argument suspend lambda that, when run, reports the channel currently held by a
 * MessageList, together with the user in a MutableState, to an onSelected callback. create copies
 * the three captured values into a fresh instance bound to the given continuation, and invoke runs
 * that copy's invokeSuspend with Unit.
 */
package app.chat.messages2;

import scope.CoroutineScope;

import coroutines.Continuation2;

import intrinsics.CoroutineSingletons;

import results.ResultKt;

import chat.messageactions.MessageList;

import compose.MutableState;

import coroutine.internal.SuspendLambda;

import io.getstream.chat.android.models.Channel;
import io.getstream.chat.android.models.User;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ChannelSelectionCoroutine extends SuspendLambda implements Function2 {
    public final MessageList channelState;
    public final Function2 onSelected;
    public final MutableState userState;

    public ChannelSelectionCoroutine(Function2 function2, MessageList messageList, MutableState mutableState, Continuation2 continuation2) {
        super(2, continuation2);
        this.onSelected = function2;
        this.channelState = messageList;
        this.userState = mutableState;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation2) {
        return new ChannelSelectionCoroutine(this.onSelected, this.channelState, this.userState, continuation2);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object scopeArg, Object continuationArg) {
        return ((ChannelSelectionCoroutine) create((CoroutineScope) scopeArg, (Continuation2) continuationArg)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the incoming result carries a failure, so onSelected is not called after a
        // failed resumption.
        ResultKt.throwOnFailure(obj);
        // Both values are read when the body runs, not when the lambda is built, so state changes
        // made in between are seen.
        Channel channel = this.channelState.currentChannel();
        User user = (User) this.userState.getValue();
        this.onSelected.invoke(channel, user);
        return Unit.INSTANCE;
    }
}
