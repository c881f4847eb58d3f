package chat.noop;

import io.getstream.chat.android.models.Message;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;

/**
 * Stateless implementation in which every call returns at once without suspending. X returns
 * CollectionsKt.emptyList(), and t returns null.
 */
public final class NoOpMessageListener implements um.w_2 {

    public static final NoOpMessageListener INSTANCE = new NoOpMessageListener();

    @Override
    public final Object a(kotlin.coroutines.Continuation continuation) {
        return Unit.INSTANCE;
    }

    @Override
    public final Object h(Message message, kotlin.coroutines.Continuation continuation) {
        return Unit.INSTANCE;
    }

    @Override
    public final Object t(String messageId, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        // Returns null rather than Unit. Callers must handle a missing result.
        return null;
    }

    @Override
    public final Object S(List updated, kotlin.coroutines.Continuation continuation) {
        return Unit.INSTANCE;
    }

    @Override
    public final Object G(String id, um.h_2 state) {
        return Unit.INSTANCE;
    }

    @Override
    public final Object c(List users, kotlin.coroutines.Continuation continuation) {
        return Unit.INSTANCE;
    }

    @Override
    public final Object X(List users, kotlin.coroutines.Continuation continuation) {
        return CollectionsKt.emptyList();
    }
}
