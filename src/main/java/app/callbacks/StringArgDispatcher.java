/*
 * Binds one String and, when invoke runs, passes it to one of eleven calls chosen by kind,
 * returning that call's result; the string is held as given.
 */
package app.callbacks;

import com.braze.Braze;
import com.braze.BrazeUser;
import com.braze.managers.BrazeGeofenceManager;
import com.braze.support.JsonUtils;
import com.braze.support.PermissionUtils;

import kotlin.jvm.functions.Function0;

import logging.ChatLogger;

/**
 * Zero-argument callback bound to a {@code String}. {@code kind} selects the call that
 * produces the result.
 */
public final class StringArgDispatcher implements Function0 {
    public final String text;
    public final int kind;

    public StringArgDispatcher(String text, int kind) {
        this.kind = kind;
        this.text = text;
    }

    @Override
    public final Object invoke() {
        // Kind 10 and any value outside 0 to 9 go to BrazeUser.h.
        switch (kind) {
            case 0: return ((BrazeGeofenceManager.Companion) null).d(text);
            case 1: return ((BrazeGeofenceManager.Companion) null).e(text);
            case 2: return ((BrazeGeofenceManager.Companion) null).g(text);
            // ChatLogger.describe is the one target here outside the com.braze packages.
            case 3: return ChatLogger.describe(text);
            case 4: return JsonUtils.b(text);
            case 5: return JsonUtils.e(text);
            case 6: return PermissionUtils.h(text);
            case 7: return Braze.I1(text);
            // Kinds 8 to 10 all target BrazeUser with the same string.
            case 8: return BrazeUser.G(text);
            case 9: return BrazeUser.P(text);
            default: return BrazeUser.h(text);
        }
    }
}
