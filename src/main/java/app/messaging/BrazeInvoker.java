/*
 * Packs one of two deferred actions as a Kotlin Function0. The constructor taking SdkSettings sets
 * kind 0, and the one taking a Braze instance sets kind 1. invoke switches on kind to cast target
 * back to the matching type, so kind and target must always agree.
 */
package app.messaging;

import settings.SdkSettings;

import com.braze.Braze;

import kotlin.jvm.functions.Function0;

// Kind 0 combines the flag with the settings' flag; any other kind passes the flag to Braze.
public final class BrazeInvoker implements Function0<Object> {
    public final int kind;
    public final Object target;
    public final boolean flag;

    public BrazeInvoker(boolean flag, SdkSettings settings) {
        this.kind = 0;
        this.flag = flag;
        this.target = settings;
    }

    public BrazeInvoker(Braze braze, boolean flag) {
        this.kind = 1;
        this.target = braze;
        this.flag = flag;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0: {
                // Example: flag false with enabled true gives true; flag true gives true without
                // reading settings.
                return flag || ((SdkSettings) target).enabled;
            }
            default: {
                Braze b = (Braze) target;
                return Braze.r(b, flag);
            }
        }
    }
}
