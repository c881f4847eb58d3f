package chatui.content;

import androidx.compose.runtime.MutableFloatState;
import T0.g0_2;
import androidx.compose.runtime.MutableIntState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Handles a measured content width: stores the offset that centres it and records the index.
 */
public final class OffsetUpdater implements Function1 {
    public final int width;
    public final MutableFloatState state;
    public final int index;
    public final MutableIntState listState;

    public OffsetUpdater(int n, int n2, MutableFloatState floatHolder, MutableIntState dataSource) {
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
