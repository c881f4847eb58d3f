/*
 * Shared no-op implementation of um.c_2: every method discards its arguments and returns at once,
 * never resuming or keeping the continuation. Unit.INSTANCE comes back from a, Q, T, b, L, I, V, j
 * and x; N_2.a comes back from O, v, d, F, N and e; null comes back only from m. The class holds
 * no state, so the single INSTANCE can be handed to any number of callers.
 */
package chat.noop;

import io.getstream.chat.android.models.DraftMessage;
import io.getstream.chat.android.models.Message;
import io.getstream.chat.android.models.SyncStatus;

import java.util.Date;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.N_2;

public final class NoOpChatStateListener implements um.c_2 {

    public static final NoOpChatStateListener INSTANCE = new NoOpChatStateListener();

    @Override
    public final Object a(br.c_2 continuation) {
        return Unit.INSTANCE;
    }

    @Override
    public final Object Q(DraftMessage draft, dr.c_2 cont) {
        return Unit.INSTANCE;
    }

    @Override
    public final Object T(List events, dr.c_2 continuation) {
        return Unit.INSTANCE;
    }

    @Override
    public final Object O(List users, br.c_2 continuation) {
        return N_2.a;
    }

    @Override
    public final Object v(SyncStatus synced, dr.c_2 continuation) {
        return N_2.a;
    }

    @Override
    public final Object d(br.c_2 continuation) {
        return N_2.a;
    }

    @Override
    public final Object F(String messageId, Bm.a_2 settings, br.c_2 continuation) {
        return N_2.a;
    }

    @Override
    public final Object b(Message updated, br.c_2 continuation) {
        return Unit.INSTANCE;
    }

    @Override
    public final Object L(String id, um.h_2 state) {
        return Unit.INSTANCE;
    }

    @Override
    public final Object I(String id, Date timestamp, Eo.z_2 action) {
        return Unit.INSTANCE;
    }

    @Override
    public final Object V(Message message, dr.c_2 continuation) {
        return Unit.INSTANCE;
    }

    /**
     * The word and the limit are both ignored, so any limit, including zero or a negative number,
     * yields the same N_2.a.
     */
    @Override
    public final Object N(String word, int limit, br.c_2 continuation) {
        return N_2.a;
    }

    @Override
    public final Object e(String id, br.c_2 continuation) {
        return N_2.a;
    }

    @Override
    public final Object j(String channelId, Eo.z_2 chatAction) {
        return Unit.INSTANCE;
    }

    @Override
    public final Object x(String userId, um.p_2 memberState) {
        return Unit.INSTANCE;
    }

    @Override
    public final Object m(String messageId, br.c_2 continuation) {
        // The only method here that answers null, which a caller sees as an absent result for any
        // message id.
        return null;
    }
}
