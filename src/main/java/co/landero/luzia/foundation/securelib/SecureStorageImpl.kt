/*
 * Resolves each SecureKey to a string by asking a native store built on first use, with a system
 * property as the fallback.
 */
package co.landero.luzia.foundation.securelib

import securekeys.KeyRequest
import storage.SecureKey

/**
 * Reads the app's secrets from the native key store (libsecurelib). Where that library cannot be
 * loaded (a JVM host such as Robolectric), a key is read from the system property
 * "luzia.key.NAME" instead, and is empty when that is not set either.
 */
class SecureStorageImpl : storage.SecureStorage {

    /**
     * The lazy value is computed once, a null result included, so after a failed load every later
     * call goes straight to the property without retrying.
     */
    private val nativeStorage: SecureStorage? by lazy {
        try {
            SecureStorage()
        } catch (e: UnsatisfiedLinkError) {
            null
        } catch (e: ExceptionInInitializerError) {
            null
        } catch (e: NoClassDefFoundError) {
            null
        }
    }

    override fun obtainKey(key: SecureKey): String {
        // Robolectric makes loadLibrary a no-op and native calls answer null: typed as nullable
        // so that null falls back to the property too.
        val native: String? = nativeStorage?.obtainKey(KeyRequest(key.key))
        // The property name is built from key.key, the same value handed to the native request.
        return native ?: System.getProperty("luzia.key.${key.key}", "")
    }
}
