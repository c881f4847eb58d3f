/*
 * A two-argument suspend lambda that runs with the ApiResponse of a typing-stop request and passes
 * that response to every entry in the client's plugins collection through onResult. Each call is
 * tagged "typing.stop" and carries the captured channel type, id, extra data and date, and the
 * lambda returns Unit. Before each call it logs the plugin at VERBOSE level. create stores the
 * response in scope and invokeSuspend reads it back, so the body relies on create having run
 * first.
 */
package app.typing.chat;

import java.util.Date;
import java.util.Map;

import app.result.ApiResponse;
import app.channel.ChatChannel;
import app.util.FormatUtil;
import app.text.StringFormatter;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import logging.LogLevel;
import logging.TaggedLogger;

public final class TypingStopSender extends SuspendLambda implements Function2 {

    /**
     * Holds the ApiResponse given to create, and is null until create has run.
     */
    public Object scope;

    public final String channelId;
    public final Map extraData;
    public final Date createdAt;

    public final String channelType;
    public final ChannelCid client;

    public TypingStopSender(final ChannelCid client,
                     final String cType,
                     final String cId,
                     final Map data,
                     final Date date,
                     final Continuation completion) {
        super(2, completion);

        this.client = client;

        this.channelType = cType;
        this.channelId   = cId;

        this.extraData = data;
        this.createdAt = date;
    }

    @Override
    public final Continuation create(Object result, Continuation completion) {
        final TypingStopSender call =
                new TypingStopSender(this.client, this.channelType, this.channelId, this.extraData, this.createdAt, completion);

        call.scope =
                result;

        return call;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // The first argument is cast to ApiResponse before create, so any other type throws
        // ClassCastException and the body never runs.
        return ((TypingStopSender) this.create((ApiResponse) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);

        final ApiResponse res = (ApiResponse) this.scope;

        // Each element is cast to ChatChannel as it is taken, so an element of another type throws
        // there. An empty collection means no log lines and no onResult calls.
        for (final ChatChannel plugin : (Iterable<ChatChannel>) this.client.plugins) {
            TaggedLogger logger = this.client.logger();

            if (logger.filter.isLoggable(LogLevel.VERBOSE, logger.tag)) {
                String message = StringFormatter.format("[stopTyping] #doOnResult; plugin: ",
                        FormatUtil.describe(plugin));
                logger.writer.log(LogLevel.VERBOSE, logger.tag, message, null);
            }

            // Every plugin gets the same response and arguments, in the collection's iteration
            // order. An exception here stops the remaining plugins.
            plugin.onResult(res,
                    "typing.stop",
                    channelType,
                    channelId,
                    extraData,
                    createdAt);
        }
        return Unit.INSTANCE;
    }
}
