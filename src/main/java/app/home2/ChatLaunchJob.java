package app.home2;

import app.ui7.ChatRepository;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Starts a child job in the captured scope and returns at once without waiting for it.
 */
public final class ChatLaunchJob extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final ChatRepository $chatState;
    public final kotlinx.coroutines.CoroutineScope $launcher;

    public ChatLaunchJob(kotlinx.coroutines.CoroutineScope coroutineScope, ChatRepository chatRepository, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.$launcher = coroutineScope;
        this.$chatState = chatRepository;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        // The argument is ignored; the scope captured at construction is reused.
        return new ChatLaunchJob(this.$launcher, this.$chatState, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ChatLaunchJob) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        AttachmentPanelUtils job = new AttachmentPanelUtils(this.$chatState, null);
        // 3 is the default mask for the two null arguments, context and start.
        kotlinx.coroutines.BuildersKt.launch$default(this.$launcher, null, null, job, 3, null);
        return Unit.INSTANCE;
    }
}
