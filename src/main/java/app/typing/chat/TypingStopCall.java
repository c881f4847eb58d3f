/*
 * A two-argument suspend lambda that sends a "typing.stop" event through the ChatChannel given as
 * its first argument, using the captured channel type, channel id, extra data and timestamp. It
 * returns whatever sendEvent returns. create copies the captured values into a new instance and
 * stores the first argument in scope, which invokeSuspend then casts to ChatChannel.
 */
package app.typing.chat;

import java.util.Date;
import java.util.Map;

import app.channel.ChatChannel;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class TypingStopCall extends SuspendLambda implements Function2 {

    /**
     * Set only by create, and it must hold a ChatChannel when invokeSuspend runs or the cast
     * throws ClassCastException.
     */
    public Object scope;

    public final String channelId;
    public final Map extraData;
    public final Date createdAt;
    public final String channelType;

    public TypingStopCall(final String cType,
                     final String cId,
                     final Map data,
                     final Date date,
                     final Continuation completion) {
        super(2, completion);

        this.channelType = cType;
        this.channelId   = cId;

        this.extraData = data;
        this.createdAt = date;
    }

    @Override
    public final Continuation create(Object result, Continuation completion) {
        final TypingStopCall call = new TypingStopCall(this.channelType, this.channelId, this.extraData, this.createdAt, completion);

        call.scope = result;

        return call;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        final TypingStopCall call = (TypingStopCall) this.create(p1, (Continuation) p2);

        final Unit unit = Unit.INSTANCE;

        return call.invokeSuspend(unit);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);

        ChatChannel channel = (ChatChannel) this.scope;

        // The event name is fixed to "typing.stop", followed by channel type, channel id, extra
        // data and date in that order.
        return channel.sendEvent("typing.stop", channelType, channelId, extraData, createdAt);
    }
}
