/*
 * Runs PushTokenRepository through a real Retrofit and Moshi client against a local JDK
 * HttpServer. The server records each request's method, path and body, and answers with whatever
 * status the test has set. One test checks the shape of the upload, and the other checks that a
 * server error reaches the caller as an IllegalStateException.
 */
package pushtoken

import com.squareup.moshi.Moshi
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import kotlinx.coroutines.runBlocking
import notifications.api.PushTokenApi
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

class PushTokenRepositoryTest {
    private val bodies = mutableListOf<String>()
    private var status = 200
    /**
     * Port 0 lets the system pick a free port, and the base URL reads it back from server.address.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            bodies += exchange.requestMethod + " " + exchange.requestURI.path + " " + exchange.requestBody.readBytes().decodeToString()
            // A length of -1 sends no response body, so only the status code reaches the client.
            exchange.sendResponseHeaders(status, -1)
            exchange.close()
        }
        start()
    }

    private val repository = PushTokenRepository(
        Retrofit.Builder()
            .baseUrl("http://127.0.0.1:${server.address.port}/api/")
            .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().build()))
            .build()
            .create(PushTokenApi::class.java)
    )

    /**
     * Each test instance starts its own server, so the port is freed after every test.
     */
    @After
    fun stop() = server.stop(0)

    @Test
    fun tokenIsPostedForThisPlatform() = runBlocking {
        repository.updateToken("fcm-123")
        assertEquals(1, bodies.size)
        // The space after the path marks where the body starts, so a longer path fails this check.
        assertTrue(bodies[0].startsWith("POST /api/user/messaging-tokens "))
        assertTrue(bodies[0].contains("\"fcmSubscriptionToken\":\"fcm-123\""))
        assertTrue(bodies[0].contains("\"platform\":\"android\""))
    }

    @Test(expected = IllegalStateException::class)
    fun rejectedUploadFails() = runBlocking {
        // It is set before the call because the handler reads status anew on every request.
        status = 500
        repository.updateToken("fcm-123")
    }
}
