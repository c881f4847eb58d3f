/*
 * Wraps the rest of the chain and logs what comes back without changing it.
 */
package interceptors

import analytics.AnalyticsRouter
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Reports failed API calls to analytics: a call that fails on the network (rethrown) and a server
 * error (5xx, passed on unchanged). Client errors (4xx) are the callers' business and not reported.
 */
class FailureInterceptor(private val analytics: AnalyticsRouter) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // Builds the label used in both reports, such as GET /profile, without the host or the
        // query string.
        val call = "${request.method} ${request.url.encodedPath}"
        val response = try {
            chain.proceed(request)
        } catch (e: IOException) {
            analytics.logError("HTTP $call failed", e)
            // The exception is rethrown so the caller still sees the failure. Exceptions other
            // than IOException are neither caught nor reported.
            throw e
        }
        // Codes of 500 and above are logged without a throwable, and the body is left unread for
        // the caller.
        if (response.code >= 500) {
            analytics.logError("HTTP $call answered ${response.code}", null)
        }
        return response
    }
}
