/*
 * Bundles a fixed flag, an atomic slot that starts out null, and a Compose snapshot float starting
 * at 0.0 that composables reading it observe as it changes.
 */
package ads.topics;

import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.PrimitiveSnapshotStateKt;
import java.util.concurrent.atomic.AtomicReference;

public final class ReferenceState {
    public final boolean flag;
    public final AtomicReference pending;
    public final MutableFloatState progress;

    public ReferenceState(boolean flag) {
        this.flag = flag;
        this.pending = new AtomicReference((Object) null);
        this.progress = PrimitiveSnapshotStateKt.mutableFloatStateOf(0.0f);
    }
}
