/*
 * Adds auth headers to each OkHttp request from the first session the repository emits. Without a
 * session, the request goes on unchanged.
 */
package network

import app.auth.session.SessionRepository
import deviceid.DeviceIdProvider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Response

class AuthHeaderInterceptor(
    private val userSessionManager: SessionRepository,
    private val deviceManagement: DeviceIdProvider
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val newRequest = request.newBuilder()
        // Fetched on every request, but only sent when a session exists.
        val adId = deviceManagement.getOrCreateAdId()
        // intercept cannot suspend, so it blocks the calling thread until the flow gives its first
        // value.
        val userSession = runBlocking { userSessionManager.sessionFlow.first() }

        if (userSession != null) {
            newRequest.header("Authorization", "Bearer ${userSession.accessToken}")
            newRequest.header("X-DEVICE-KEY", userSession.deviceKey)
            newRequest.header("X-AD-ID", adId)
        }


        return chain.proceed(newRequest.build())
    }
}
