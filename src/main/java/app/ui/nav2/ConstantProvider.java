/*
 * Zero-argument callbacks that return a value chosen by kind. Several kinds return Unit, kind 4
 * returns a fixed message string, and the rest return the results of static helper calls.
 */
package app.ui.nav2;

import com.braze.images.DefaultBrazeImageLoader;

import constants.Constants;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ConstantProvider implements Function0 {
    public final int kind;

    public ConstantProvider(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        // Each case returns immediately. Kinds 0, 1, 2, 5 and 6 produce Unit, and any kind above
        // 12 or below 0 falls to the default branch.
        switch (this.kind) {
            case 0:
                return Unit.INSTANCE;
            case 1:
                return Unit.INSTANCE;
            case 2:
                return Unit.INSTANCE;
            case 3:
                return com.braze.events.internal.dispatchmanager.a_2.a();
            case 4:
                return "targetHighSpeedFrameRate should be the same.";
            case 5:
                {
                    int value = Constants.value;
                    return Unit.INSTANCE;
                }
            case 6:
                return Unit.INSTANCE;
            case 7:
                return DefaultBrazeImageLoader.c();
            case 8:
                return DefaultBrazeImageLoader.n();
            case 9:
                return DefaultBrazeImageLoader.o();
            case 10:
                return com.braze.images.c_2.a();
            case 11:
                return com.braze.images.d_2.a();
            case 12:
                return com.braze.images.d_2.b();
            default:
                return com.braze.images.d_2.c();
        }
    }
}
