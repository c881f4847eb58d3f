/*
 * Singleton um.w_2 implementation that does no work. a, h, S, G and c return Unit.INSTANCE, t
 * returns null and X returns N_2.a, all without using their arguments or continuations.
 */
package chat.noop;

import io.getstream.chat.android.models.Message;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.N_2;

public final class NoOpMessageListener implements um.w_2 {

    public static final NoOpMessageListener INSTANCE = new NoOpMessageListener();

    @Override
    public final Object a(br.c_2 continuation) {
        return Unit.INSTANCE;
    }

    @Override
    public final Object h(Message message, br.c_2 continuation) {
        return Unit.INSTANCE;
    }

    @Override
    public final Object t(String messageId, dr.c_2 continuation) {
        return null;
    }

    @Override
    public final Object S(List updated, br.c_2 continuation) {
        return Unit.INSTANCE;
    }

    @Override
    public final Object G(String id, um.h_2 state) {
        return Unit.INSTANCE;
    }

    @Override
    public final Object c(List users, br.c_2 continuation) {
        return Unit.INSTANCE;
    }

    /**
     * c and X take the same kind of list argument but hand back different constants.
     */
    @Override
    public final Object X(List users, br.c_2 continuation) {
        return N_2.a;
    }
}
