/*
 * A one-argument suspend lambda that calls ChannelCid.syncChannels with the captured client,
 * channel ids and start date, and returns whatever that call returns. invoke uses create to build
 * a fresh copy bound to the given continuation, then runs that copy's body with Unit as the
 * starting result.
 */
package app.typing.chat;

import java.util.Date;
import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

public final class ChannelSyncFunction extends SuspendLambda implements Function1 {

    public final List cids;

    public final Date since;

    public final ChannelCid client;

    public ChannelSyncFunction(ChannelCid client, List cids,
                         Date date, Continuation completion) {
        super(1, completion);

        this.client = client;

        this.cids  = cids;

        this.since = date;
    }

    @Override
    public final Continuation create(Continuation completion) {
        final ChannelSyncFunction call =
                new ChannelSyncFunction(client, this.cids, this.since, completion);

        return call;
    }

    @Override
    public final Object invoke(Object p1) {
        final ChannelSyncFunction call = (ChannelSyncFunction) this.create((Continuation) p1);

        final Unit unit = Unit.INSTANCE;

        return call.invokeSuspend(unit);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the coroutine was resumed with a failure, so syncChannels is only reached on
        // a successful start.
        ResultKt.throwOnFailure(result);

        return ChannelCid.syncChannels(this.client, this.cids, this.since);
    }
}
