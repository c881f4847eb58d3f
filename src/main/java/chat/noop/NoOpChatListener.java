/*
 * Shared do-nothing implementation of um.b_2. Each method ignores its arguments and returns
 * immediately without resuming or storing its continuation, so a Kotlin caller sees the call as
 * already completed rather than suspended. Results come in three kinds: null from C, N_2.a from f,
 * l and b0, and Unit.INSTANCE from every other method.
 */
package chat.noop;

import io.getstream.chat.android.models.Channel;
import io.getstream.chat.android.models.Message;

import java.util.Collection;
import java.util.Date;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.N_2;

public final class NoOpChatListener implements um.b_2 {

    public static final NoOpChatListener INSTANCE = new NoOpChatListener();

    @Override
    public final Object a(br.c_2 continuation) {
        return Unit.INSTANCE;
    }

    @Override
    public final Object C(String conversationId, br.c_2 continuation) {
        // Returns null for any conversation id, so callers get an absent result and must cope with
        // it.
        return null;
    }

    @Override
    public final Object f(cp.q_2 conversation) {
        // f takes no continuation, yet returns the same N_2.a constant as the suspending l and b0.
        return N_2.a;
    }

    @Override
    public final Object H(String id, Date timestamp, Eo.z_2 action) {
        return Unit.INSTANCE;
    }

    @Override
    public final Object s(Channel channel, dr.c_2 continuation) {
        return Unit.INSTANCE;
    }

    @Override
    public final Object n(String id, Message message, br.c_2 continuation) {
        return Unit.INSTANCE;
    }

    @Override
    public final Object M(String id, List attachments, dr.c_2 continuation) {
        return Unit.INSTANCE;
    }

    @Override
    public final Object g(String id, dr.c_2 continuation) {
        return Unit.INSTANCE;
    }

    @Override
    public final Object Y(Collection deleted, br.c_2 continuation) {
        return Unit.INSTANCE;
    }

    @Override
    public final Object l(List messages, dr.c_2 continuation) {
        return N_2.a;
    }

    @Override
    public final Object b(Message message, br.c_2 continuation) {
        return Unit.INSTANCE;
    }

    @Override
    public final Object y(Message message, dr.c_2 continuation) {
        return Unit.INSTANCE;
    }

    @Override
    public final Object b0(String id, br.c_2 continuation) {
        return N_2.a;
    }

    @Override
    public final Object i(String channelId, Eo.z_2 chatAction) {
        return Unit.INSTANCE;
    }
}
