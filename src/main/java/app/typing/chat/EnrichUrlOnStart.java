/*
 * A one-argument suspend lambda that logs the captured URL at DEBUG level when an enrich-URL
 * request starts, and returns Unit. invoke uses create to build a copy bound to the given
 * continuation and runs its body directly, with Unit as the starting result.
 */
package app.typing.chat;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.ResultKt;
import app.config.ChannelConfig;
import logging.LogLevel;
import logging.TaggedLogger;

public final class EnrichUrlOnStart extends SuspendLambda implements Function1 {

    /**
     * The URL placed at the end of the start log message.
     */
    public final String u;
    public final ChannelCid client;

    public EnrichUrlOnStart(final ChannelCid client,
                      final Continuation completion,
                      final String u) {
        super(1, completion);

        this.client = client;
        this.u      = u;
    }

    @Override
    public final Continuation create(Continuation completion) {
        return new EnrichUrlOnStart(this.client, completion, this.u);
    }

    @Override
    public final Object invoke(Object p1) {
        final EnrichUrlOnStart context =
                (EnrichUrlOnStart) this.create((Continuation) p1);

        return context.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows a failed resume result before anything is logged.
        ResultKt.throwOnFailure(obj);

        final ChannelConfig discover =
                ChannelCid.config;

        TaggedLogger logger = this.client.logger();

        // Logged at DEBUG level, and only when the filter accepts that level for this tag.
        if (logger.filter.isLoggable(LogLevel.DEBUG, logger.tag)) {
            logger.writer.log(LogLevel.DEBUG,
                    logger.tag,
                    "[enrichUrl] #doOnStart; url: " + this.u,
                    null);
        }

        return Unit.INSTANCE;
    }
}
