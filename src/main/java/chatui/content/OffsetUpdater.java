/*
 * Receives an int, stores half the space left beside it within width in state, then calls
 * listState.j(index).
 */
package chatui.content;

import T0.b0_2;
import T0.g0_2;
import T0.h0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class OffsetUpdater implements Function1 {
    public final int width;
    public final b0_2 state;
    public final int index;
    public final h0_2 listState;

    public OffsetUpdater(int n, int n2, b0_2 floatHolder, h0_2 dataSource) {
        this.width = n;
        this.index = n2;
        this.state = floatHolder;
        this.listState = dataSource;
    }

    @Override
    public final Object invoke(Object object) {
        int intValue = ((Number)object).intValue();
        // Centres the content within the available width.
        float f = (float)(this.width - intValue) / 2.0f;
        ((g0_2)this.state).k(f);
        this.listState.j(this.index);
        return Unit.INSTANCE;
    }
}
