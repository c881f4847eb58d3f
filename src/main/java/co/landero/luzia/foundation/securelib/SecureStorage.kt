/*
 * Returns a string for a KeyRequest by passing its key field to an external function in the native
 * securelib library.
 */
package co.landero.luzia.foundation.securelib

import securekeys.KeyRequest

class SecureStorage {

    companion object {
        /**
         * The companion initializer loads the library before any instance can call the external
         * function.
         */
        init {
            System.loadLibrary("securelib")
        }
    }

    private external fun obtainKeyFromNative(key: String): String

    fun obtainKey(keyRequest: KeyRequest): String {
        return obtainKeyFromNative(keyRequest.key)
    }
}
