package chat.noop;

import io.getstream.chat.android.models.Channel;
import io.getstream.chat.android.models.Message;

import java.util.Collection;
import java.util.Date;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;

/**
 * Stateless implementation in which every call returns at once without suspending, so a passed
 * continuation is never resumed. Results differ by method: Unit, null or CollectionsKt.emptyList().
 */
public final class NoOpChatListener implements um.b_2 {

    /**
     * The class holds no state, so one shared instance serves every caller.
     */
    public static final NoOpChatListener INSTANCE = new NoOpChatListener();

    @Override
    public final Object a(kotlin.coroutines.Continuation continuation) {
        return Unit.INSTANCE;
    }

    @Override
    public final Object C(String conversationId, kotlin.coroutines.Continuation continuation) {
        // Returns null rather than Unit. Callers must handle a missing result.
        return null;
    }

    @Override
    public final Object f(cp.q_2 conversation) {
        return CollectionsKt.emptyList();
    }

    @Override
    public final Object H(String id, Date timestamp, Eo.z_2 action) {
        return Unit.INSTANCE;
    }

    @Override
    public final Object s(Channel channel, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        return Unit.INSTANCE;
    }

    @Override
    public final Object n(String id, Message message, kotlin.coroutines.Continuation continuation) {
        return Unit.INSTANCE;
    }

    @Override
    public final Object M(String id, List attachments, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        return Unit.INSTANCE;
    }

    @Override
    public final Object g(String id, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        return Unit.INSTANCE;
    }

    @Override
    public final Object Y(Collection deleted, kotlin.coroutines.Continuation continuation) {
        return Unit.INSTANCE;
    }

    @Override
    public final Object l(List messages, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        return CollectionsKt.emptyList();
    }

    @Override
    public final Object b(Message message, kotlin.coroutines.Continuation continuation) {
        return Unit.INSTANCE;
    }

    @Override
    public final Object y(Message message, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        return Unit.INSTANCE;
    }

    @Override
    public final Object b0(String id, kotlin.coroutines.Continuation continuation) {
        return CollectionsKt.emptyList();
    }

    @Override
    public final Object i(String channelId, Eo.z_2 chatAction) {
        return Unit.INSTANCE;
    }
}
