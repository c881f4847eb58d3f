/*
 * Adds one header to each request and passes the request down the chain.
 */
package interceptors

import java.util.UUID
import okhttp3.Interceptor
import okhttp3.Response

/** Tags each request with a fresh correlation id (kept when the caller already set one). */
class CorrelationIdInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // A header that is already present is kept as it is; otherwise a random 36-character UUID
        // is set.
        if (request.header(HEADER) != null) return chain.proceed(request)
        return chain.proceed(request.newBuilder().header(HEADER, UUID.randomUUID().toString()).build())
    }

    private companion object {
        const val HEADER = "X-Correlation-ID"
    }
}
