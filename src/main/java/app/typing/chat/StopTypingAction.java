/*
 * Suspendable one-argument action that sends a "typing.stop" event to each plugin in a
 * ChannelCid's plugins collection. invoke builds a fresh copy bound to the given continuation and
 * runs its body at once. For each plugin, the body writes a verbose log line when the owner's
 * logger allows it, then passes the conversation id, thread id, extras and timestamp to the
 * plugin's onEvent. The body never suspends and returns Unit once the loop ends.
 */
package app.typing.chat;

import java.util.Date;
import java.util.Map;

import coroutine.Continuation2;
import coroutine.internal.SuspendLambda;
import coroutine.intrinsics.CoroutineSingletons;
import format.FormatUtil;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import logging.LogFilter;
import logging.LogLevel;
import logging.TaggedLogger;
import plugin.ChatChannel;
import result.ResultKt;
import text.StringFormatter;

public final class StopTypingAction extends SuspendLambda implements Function1 {
    public final ChannelCid owner;
    public final String conversationId;
    public final String threadId;
    public final Map extras;
    public final Date timestamp;

    public StopTypingAction(ChannelCid owner, String conversationId, String threadId, Map extras, Date timestamp, Continuation2 continuation2) {
        super(1, continuation2);
        this.owner = owner;
        this.conversationId = conversationId;
        this.threadId = threadId;
        this.extras = extras;
        this.timestamp = timestamp;
    }

    @Override
    public final Continuation2 create(Continuation2 continuation2) {
        return new StopTypingAction(this.owner, this.conversationId, this.threadId, this.extras, this.timestamp, continuation2);
    }

    @Override
    public final Object invoke(Object obj) {
        // Each call runs a new copy made by create, so the captured values are shared but no run
        // state carries over from an earlier call.
        return ((StopTypingAction) create((Continuation2) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A resume value that carries a failure is rethrown here, before any plugin is notified.
        ResultKt.throwOnFailure(obj);
        // Plugins are notified in iteration order; an exception from one onEvent ends the loop, so
        // the plugins after it receive nothing.
        for (Object item : (Iterable) this.owner.plugins) {
            ChatChannel chatChannel = (ChatChannel) item;
            TaggedLogger logger = this.owner.logger();
            LogFilter logFilter = logger.filter;
            LogLevel logLevel = LogLevel.VERBOSE;
            String str = logger.tag;
            // The log text is only built when the filter accepts VERBOSE for this tag, so the
            // describe call costs nothing when verbose logging is off.
            if (logFilter.isLoggable(logLevel, str)) {
                logger.sink.log(logLevel, str, StringFormatter.concat("[stopTyping] #doOnStart; plugin: ", FormatUtil.describe(chatChannel)), null);
            }
            chatChannel.onEvent("typing.stop", this.conversationId, this.threadId, this.extras, this.timestamp);
        }
        return Unit.INSTANCE;
    }
}
