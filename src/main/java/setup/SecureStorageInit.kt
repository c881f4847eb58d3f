/*
 * Supplies the Datadog configuration as a function. Each call reads the client token from secure
 * storage and builds a production configuration.
 */
package setup

import com.datadog.android.core.configuration.Configuration
import storage.SecureKey
import storage.SecureStorage

/**
 * Builds the Datadog core configuration on first use (DatadogWrapper's lazy): the client token comes
 * from the secure storage.
 */
class SecureStorageInit(private val secureStorage: SecureStorage) : () -> Configuration {
    override fun invoke(): Configuration =
        Configuration.Builder(
            clientToken = secureStorage.obtainKey(SecureKey.KEY_DATADOG_CLIENT_TOKEN),
            env = "production",
        ).build()
}
