/*
 * Wraps the test API server with one guest signed in, building Retrofit services whose calls carry
 * that guest's bearer token unless asked not to.
 */
package app.tools

import com.slack.eithernet.ApiResultCallAdapterFactory
import com.slack.eithernet.ApiResultConverterFactory
import com.squareup.moshi.Moshi
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import stubserver.ApiStubServer

/** The stand-in API with one guest signed in: Retrofit services that send the guest's token (or none). */
class ToolApiServer : AutoCloseable {
    val server = ApiStubServer()
    val moshi: Moshi = Moshi.Builder().build()

    /**
     * Signs in as a guest once, at construction, with a blocking POST to auth/guest; the token
     * field of the response JSON is kept for every service this instance creates.
     */
    private val token: String = OkHttpClient().newCall(
        Request.Builder().url(server.baseUrl + "auth/guest").header("X-DEVICE-KEY", "tools-device")
            .post("{}".toRequestBody()).build()
    ).execute().use { moshi.adapter(Map::class.java).fromJson(it.body!!.string())!!["token"] as String }

    fun <T> create(service: Class<T>, authorized: Boolean = true): T {
        // Each service gets its own OkHttp client; the interceptor adds the Authorization header
        // only when authorized is true, otherwise the request goes out unchanged.
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            val request = chain.request()
            chain.proceed(if (authorized) request.newBuilder().header("Authorization", "Bearer $token").build() else request)
        }.build()
        // The ApiResult converter is registered before Moshi, so it gets the first chance at
        // ApiResult return types.
        return Retrofit.Builder().baseUrl(server.baseUrl).client(client)
            .addConverterFactory(ApiResultConverterFactory)
            .addCallAdapterFactory(ApiResultCallAdapterFactory)
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .build().create(service)
    }

    override fun close() = server.close()
}
