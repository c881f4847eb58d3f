/*
 * Lets each request proceed, then replaces any Cache-Control header on the response with one-hour
 * public caching.
 */
package app.network3

import okhttp3.Interceptor
import okhttp3.Response

class CacheControlInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.proceed(chain.request()).newBuilder()
        builder.header("Cache-Control", "max-age=3600,public")
        return builder.build()
    }
}
