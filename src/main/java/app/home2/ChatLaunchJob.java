/*
 * Coroutine body that, when run, launches an AttachmentPanelUtils job built from the stored
 * ChatRepository through Es.H_2.x on the stored Es.E_2 object, then returns without waiting for
 * that job.
 */
package app.home2;

import app.ui7.ChatRepository;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ChatLaunchJob extends dr.i_2 implements Function2 {
    public final ChatRepository $chatState;
    public final Es.E_2 $launcher;

    public ChatLaunchJob(Es.E_2 coroutineScope, ChatRepository chatRepository, br.c_2 continuation) {
        super(2, continuation);
        this.$launcher = coroutineScope;
        this.$chatState = chatRepository;
    }

    @Override
    public final br.c_2 create(Object obj, br.c_2 continuation) {
        return new ChatLaunchJob(this.$launcher, this.$chatState, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ChatLaunchJob) create((Es.E_2) obj, (br.c_2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // rh.l.N receives the resume value before the second job is built.
        rh.l.N(obj);
        AttachmentPanelUtils job = new AttachmentPanelUtils(this.$chatState, null);
        Es.H_2.x(this.$launcher, null, null, job, 3);
        return Unit.INSTANCE;
    }
}
