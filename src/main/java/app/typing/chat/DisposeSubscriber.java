/*
 * A two-argument suspend lambda that detaches the owning EventSubscriptions from its subscriber
 * and then logs that at VERBOSE level. invoke uses create to clone the lambda for the given
 * continuation and runs the clone's body. The first argument is accepted but dropped, because
 * create does not keep it.
 */
package app.typing.chat;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import logging.LogLevel;
import logging.TaggedLogger;

public final class DisposeSubscriber extends SuspendLambda implements Function2 {

    public final EventSubscriptions owner;

    public DisposeSubscriber(final EventSubscriptions owner,
                        final Continuation completion) {
        super(2, completion);

        this.owner = owner;
    }

    @Override
    public final Continuation create(Object result, Continuation completion) {
        return new DisposeSubscriber(this.owner, completion);
    }

    @Override
    public final Object invoke(Object p1,
                               Object p2) {
        final DisposeSubscriber call =
                (DisposeSubscriber) this.create(p1, (Continuation) p2);

        final Unit unit = Unit.INSTANCE;

        return call.invokeSuspend(unit);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);

        // The detach happens before logging, so the "unsubscribed" line is only written after
        // unsubscribe has returned without throwing.
        this.owner.subscriber.unsubscribe(this.owner);

        TaggedLogger logger =
                (TaggedLogger) this.owner.logger.getValue();

        // The writer is only called when the filter accepts VERBOSE for this tag, so no message is
        // built otherwise.
        if (logger.filter.isLoggable(LogLevel.VERBOSE, logger.tag)) {
            logger.writer.log(LogLevel.VERBOSE,
                    logger.tag,
                    "[dispose] unsubscribed",
                    null);
        }

        return Unit.INSTANCE;
    }
}
