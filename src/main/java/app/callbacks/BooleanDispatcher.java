/*
 * Packs one boolean and a selector into a Function0, so the flag is fixed at construction and used
 * only when invoke runs, either passed to one of ten static calls or returned itself. Instances
 * hold no mutable state, and each invoke repeats the selected call.
 */
package app.callbacks;

import com.braze.Braze;
import com.braze.images.DefaultBrazeImageLoader;
import com.braze.managers.BrazeGeofenceManager;
import com.braze.storage.a0_2;
import com.braze.ui.inappmessage.InAppMessageManagerBase;

import kotlin.jvm.functions.Function0;

/**
 * Zero-argument callback bound to a {@code boolean}. {@code kind} selects the call that
 * produces the result; some kinds return the flag itself.
 */
public final class BooleanDispatcher implements Function0 {
    public final boolean flag;
    public final int kind;

    public BooleanDispatcher(boolean flag, int kind) {
        this.kind = kind;
        this.flag = flag;
    }

    @Override
    public final Object invoke() {
        // Any kind outside 0 to 10, negatives included, falls through to the
        // DefaultBrazeImageLoader call.
        switch (kind) {
            case 0: return BrazeGeofenceManager.y(flag);
            case 1: return BrazeGeofenceManager.c(flag);
            // Kinds 2 and 4 both autobox the flag to Boolean without calling anything.
            case 2: return flag;
            case 3: return a0_2.a(flag);
            case 4: return flag;
            case 5: return InAppMessageManagerBase.e(flag);
            case 6: return InAppMessageManagerBase.i(flag);
            case 7: return InAppMessageManagerBase.j(flag);
            case 8: return Braze.r2(flag);
            case 9: return Braze.Y0(flag);
            case 10: return Braze.Companion.c(flag);
            default: return DefaultBrazeImageLoader.l(flag);
        }
    }
}
