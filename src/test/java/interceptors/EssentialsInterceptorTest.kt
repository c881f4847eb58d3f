/*
 * Sends one real request through the essentials interceptor to a loopback server. It then compares
 * the headers received with what the app's configuration and device ids give. The server binds
 * port 0 so the system picks a free port, and its handler copies the four headers into a map
 * before answering.
 */
package interceptors

import analytics.AnalyticsRouter
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import com.sun.net.httpserver.HttpServer
import deviceid.DeviceIdProvider
import java.io.File
import java.net.InetSocketAddress
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import storage.StoreBackedCache

@RunWith(RobolectricTestRunner::class)
class EssentialsInterceptorTest {
    private val headers = mutableMapOf<String, String?>()
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            listOf("Accept-Language", "X-APP-VERSION", "X-PLATFORM", "X-AD-ID").forEach { headers[it] = exchange.requestHeaders.getFirst(it) }
            // A length of -1 sends the 200 with no response body, so the client can close the call
            // at once.
            exchange.sendResponseHeaders(200, -1)
            exchange.close()
        }
        start()
    }

    @After
    fun stop() = server.stop(0)

    @Test
    fun everyRequestCarriesTheClientsEssentials() {
        val app = RuntimeEnvironment.getApplication()
        // The deleted temp file gives the preferences store a fresh path with no prior entries.
        val store = StoreBackedCache(PreferenceDataStoreFactory.create { File.createTempFile("prefs", ".preferences_pb").also { it.delete() } })
        val deviceIds = DeviceIdProvider(app, store)
        val client = OkHttpClient.Builder()
            .addInterceptor(EssentialsInterceptor(app, ClientEssentials(app, AnalyticsRouter(emptyList())), deviceIds))
            .build()
        client.newCall(Request.Builder().url("http://127.0.0.1:${server.address.port}/config").build()).execute().close()

        assertEquals(app.resources.configuration.locales.toLanguageTags(), headers["Accept-Language"])
        assertEquals("android", headers["X-PLATFORM"])
        assertFalse(headers["X-APP-VERSION"].isNullOrEmpty())
        // Calling getOrCreateAdId again must return the id the interceptor already sent, because
        // both read the same store.
        assertEquals(deviceIds.getOrCreateAdId(), headers["X-AD-ID"])
    }
}
