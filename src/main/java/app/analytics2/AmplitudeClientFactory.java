package app.analytics2;

import android.content.Context;

import security.SecureKey;
import security.SecureStorage;

import Kd.g_2;
import Kd.e_2;

import co.landero.luzia.foundation.securelib.SecureStorageImpl;

import kotlin.jvm.functions.Function0;

/**
 * Lazily builds the Amplitude client when invoked, so storage reads and device id lookups wait
 * until first use.
 */
public final class AmplitudeClientFactory implements Function0 {
        public final SecureStorage secureStorage;
        public final AmplitudeAnalyticsProvider configProvider;
        public final Context context;

    public AmplitudeClientFactory(SecureStorage secureStorage, AmplitudeAnalyticsProvider amplitudeAnalyticsProvider, Context context) {
        this.secureStorage = secureStorage;
        this.configProvider = amplitudeAnalyticsProvider;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        SecureKey amplitude = SecureKey.KEY_AMPLITUDE;
        // The key is read from secure storage at call time; the cast assumes the SecureStorageImpl
        // implementation is the one injected.
        String amplitudeKey = ((SecureStorageImpl) this.secureStorage).obtainKey(amplitude);
        // The device id is fetched from the provider on each invoke, not cached here.
        g_2 p = new g_2(amplitudeKey, this.context, this.configProvider.deviceIdProvider.get());
        return new e_2(p);
    }
}
