/*
 * Checks that SecureStorageImpl, with no native library loaded, reads a key from its system
 * property and returns an empty string for a key whose property is unset.
 */
package securelib

import co.landero.luzia.foundation.securelib.SecureStorageImpl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import storage.SecureKey

class SecureStorageImplTest {
    @After
    fun clear() = System.clearProperty("luzia.key.KEY_GET_STREAM_API").let { }

    @Test
    fun withoutTheNativeLibraryKeysComeFromSettings() {
        System.setProperty("luzia.key.KEY_GET_STREAM_API", "stream-key")
        val storage = SecureStorageImpl()
        assertEquals("stream-key", storage.obtainKey(SecureKey.KEY_GET_STREAM_API))
        assertEquals("", storage.obtainKey(SecureKey.APPSFLYER_KEY))
    }
}
