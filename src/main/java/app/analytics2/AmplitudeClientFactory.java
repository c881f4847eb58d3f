/*
 * Builds a new Amplitude analytics client on each invoke call. It reads the Amplitude key from
 * secure storage and puts it in a Configuration with the context. It sets the device id from the
 * provider's getOrCreateAdId, then wraps that configuration in the client. The three fields are
 * set once in the constructor and only read afterwards.
 */
package app.analytics2;

import android.content.Context;

import storage.SecureKey;
import storage.SecureStorage;

import com.amplitude.android.Configuration;
import com.amplitude.android.Amplitude;

import co.landero.luzia.foundation.securelib.SecureStorageImpl;

import kotlin.jvm.functions.Function0;

public final class AmplitudeClientFactory implements Function0<Amplitude> {
        public final SecureStorage secureStorage;
        public final AmplitudeAnalyticsProvider configProvider;
        public final Context context;

    public AmplitudeClientFactory(SecureStorage secureStorage, AmplitudeAnalyticsProvider amplitudeAnalyticsProvider, Context context) {
        this.secureStorage = secureStorage;
        this.configProvider = amplitudeAnalyticsProvider;
        this.context = context;
    }

    @Override
    public final Amplitude invoke() {
        SecureKey amplitude = SecureKey.KEY_AMPLITUDE;
        // The cast requires the injected SecureStorage to be a SecureStorageImpl; any other
        // implementation fails here with ClassCastException.
        String amplitudeKey = ((SecureStorageImpl) this.secureStorage).obtainKey(amplitude);
        Configuration p = new Configuration(amplitudeKey, this.context);
        // The id comes from getOrCreateAdId, so a client can get its device id before any ad id
        // has been stored.
        p.setDeviceId(this.configProvider.getDeviceIdProvider().getOrCreateAdId());
        return new Amplitude(p);
    }
}
