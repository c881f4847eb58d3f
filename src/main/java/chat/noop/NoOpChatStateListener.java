package chat.noop;

import io.getstream.chat.android.models.DraftMessage;
import io.getstream.chat.android.models.Message;
import io.getstream.chat.android.models.SyncStatus;

import java.util.Date;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;

/**
 * Stateless implementation in which every call returns at once without suspending. Results differ
 * by method: Unit, CollectionsKt.emptyList(), or null from m.
 */
public final class NoOpChatStateListener implements um.c_2 {

    /**
     * The class holds no state, so this single shared instance is enough.
     */
    public static final NoOpChatStateListener INSTANCE = new NoOpChatStateListener();

    @Override
    public final Object a(kotlin.coroutines.Continuation continuation) {
        return Unit.INSTANCE;
    }

    @Override
    public final Object Q(DraftMessage draft, kotlin.coroutines.jvm.internal.ContinuationImpl cont) {
        return Unit.INSTANCE;
    }

    @Override
    public final Object T(List events, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        return Unit.INSTANCE;
    }

    @Override
    public final Object O(List users, kotlin.coroutines.Continuation continuation) {
        // Returns CollectionsKt.emptyList(), not Unit, as do v, d, F, N and e.
        return CollectionsKt.emptyList();
    }

    @Override
    public final Object v(SyncStatus synced, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        return CollectionsKt.emptyList();
    }

    @Override
    public final Object d(kotlin.coroutines.Continuation continuation) {
        return CollectionsKt.emptyList();
    }

    @Override
    public final Object F(String messageId, Bm.a_2 settings, kotlin.coroutines.Continuation continuation) {
        return CollectionsKt.emptyList();
    }

    @Override
    public final Object b(Message updated, kotlin.coroutines.Continuation continuation) {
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
    public final Object V(Message message, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        return Unit.INSTANCE;
    }

    @Override
    public final Object N(String word, int limit, kotlin.coroutines.Continuation continuation) {
        return CollectionsKt.emptyList();
    }

    @Override
    public final Object e(String id, kotlin.coroutines.Continuation continuation) {
        return CollectionsKt.emptyList();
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
    public final Object m(String messageId, kotlin.coroutines.Continuation continuation) {
        // Returns null, unlike the other methods.
        return null;
    }
}
