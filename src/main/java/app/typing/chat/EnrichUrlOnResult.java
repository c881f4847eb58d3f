/*
 * A two-argument suspend lambda that runs with the ApiResponse of an enrich-URL request and logs
 * that response, with the captured status text, at VERBOSE level before returning Unit. create
 * stores its first argument in scope, and invokeSuspend reads the response back from there. The
 * body therefore relies on going through create first, as invoke does.
 */
package app.typing.chat;

import app.result.ApiResponse;
import app.config.ChannelConfig;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import logging.LogLevel;
import logging.TaggedLogger;

public final class EnrichUrlOnResult extends SuspendLambda implements Function2 {

    public final String status;

    /**
     * Holds the ApiResponse passed to create, and stays null on an instance that never went
     * through create.
     */
    public Object scope;

    public final ChannelCid client;

    public EnrichUrlOnResult(final ChannelCid client,
                      final Continuation completion,
                      final String s) {
        super(2, completion);

        this.client = client;
        this.status = s;
    }

    @Override
    public final Continuation create(Object result, Continuation completion) {
        final EnrichUrlOnResult call =
                new EnrichUrlOnResult(this.client, completion, this.status);

        call.scope =
                result;

        return call;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // The cast means any first argument that is not an ApiResponse fails with
        // ClassCastException before the body runs.
        final EnrichUrlOnResult call = (EnrichUrlOnResult) this.create((ApiResponse) p1, (Continuation) p2);

        final Unit unit = Unit.INSTANCE;

        return call.invokeSuspend(unit);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);

        final ApiResponse res = (ApiResponse) this.scope;

        final ChannelConfig discover = ChannelCid.config;

        TaggedLogger logger = this.client.logger();

        if (logger.filter.isLoggable(LogLevel.VERBOSE, logger.tag)) {
            // Produces text such as "[enrichUrl] #doOnResult; completed(<status>): <response>",
            // using the response's string form.
            logger.writer.log(LogLevel.VERBOSE,
                    logger.tag, "[enrichUrl] #doOnResult; completed(" + this.status + "): " + res,
                    null);
        }

        return Unit.INSTANCE;
    }
}
