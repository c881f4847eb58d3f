/*
 * Stateless singleton satisfying um.d_2 by doing no work. D and a return Unit.INSTANCE and B
 * returns null, each at once, without reading arguments or using the continuation.
 */
package chat.noop;

import io.getstream.chat.android.models.FilterObject;
import io.getstream.chat.android.models.querysort.QuerySorter;

import kotlin.Unit;

public final class NoOpChannelQueryHandler implements um.d_2 {

    /**
     * The class has no fields, so this one shared object serves every caller.
     */
    public static final NoOpChannelQueryHandler INSTANCE = new NoOpChannelQueryHandler();

    @Override
    public final Object D(Am.b_2 request, dr.c_2 continuation) {
        return Unit.INSTANCE;
    }

    @Override
    public final Object a(br.c_2 continuation) {
        return Unit.INSTANCE;
    }

    @Override
    public final Object B(FilterObject filter, QuerySorter sort, br.c_2 continuation) {
        return null;
    }
}
