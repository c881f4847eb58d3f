/*
 * Runs requests through a failure-reporting interceptor wrapped around a correlation-id
 * interceptor, against a loopback server. The server records each request's correlation header and
 * answers 503 on /broken and 200 elsewhere. An error listener behind the analytics router collects
 * the report messages for the assertions.
 */
package interceptors

import analytics.AnalyticsRouter
import analytics.UserIdentification
import app.analytics2.ErrorAnalyticsListener
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class HttpInterceptorsTest {
    private val correlationIds = mutableListOf<String?>()
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            correlationIds += exchange.requestHeaders.getFirst("X-Correlation-ID")
            exchange.sendResponseHeaders(if (exchange.requestURI.path == "/broken") 503 else 200, -1)
            exchange.close()
        }
        start()
    }
    private val errors = mutableListOf<String>()
    private val router = AnalyticsRouter(listOf(object : ErrorAnalyticsListener {
        override fun onError(message: String, e: Exception?) {
            errors += message
        }

        override fun onResult(identification: UserIdentification) = Unit
    }))
    /**
     * Application interceptors run in the order they are added, so the failure interceptor sees
     * the outcome of the chain that sets the correlation header.
     */
    private val client = OkHttpClient.Builder()
        .addInterceptor(FailureInterceptor(router))
        .addInterceptor(CorrelationIdInterceptor())
        .build()

    /**
     * use closes the response and returns only its status code.
     */
    private fun get(path: String) =
        client.newCall(Request.Builder().url("http://127.0.0.1:${server.address.port}$path").build()).execute().use { it.code }

    @After
    fun stop() = server.stop(0)

    @Test
    fun everyRequestGetsItsOwnCorrelationId() {
        get("/a")
        get("/b")
        assertTrue(correlationIds.all { !it.isNullOrBlank() })
        assertNotEquals(correlationIds[0], correlationIds[1])
        assertTrue(errors.isEmpty())
    }

    @Test
    fun serverErrorsAreReportedAndPassedOn() {
        assertEquals(503, get("/broken"))
        // A 5xx response is reported with method, path and code, yet it still reaches the caller
        // as 503.
        assertEquals(listOf("HTTP GET /broken answered 503"), errors)
    }

    @Test
    fun networkFailuresAreReportedAndRethrown() {
        // Stopping the server first makes the connection fail, so the call throws and the failure
        // interceptor reports exactly once before rethrowing.
        server.stop(0)
        val failed = runCatching { get("/gone") }
        assertTrue(failed.isFailure)
        assertEquals(1, errors.size)
        assertTrue(errors[0].startsWith("HTTP GET /gone failed"))
    }
}
