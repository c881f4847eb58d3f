/*
 * Blocks calls to Retrofit methods marked FullUserOnly unless the current session is a full user.
 * A blocked call is logged and answered locally with a 403 whose body is a JSON ErrorDto. The
 * request never reaches the network. Requests without the annotation, or without a Retrofit
 * Invocation tag, pass through untouched.
 */
package network

import analytics.AnalyticsRouter
import app.auth.session.SessionRepository
import account.UserType
import app.chat.FullUserOnly
import co.landero.luzia.foundation.networking.model.ErrorDetailDto
import co.landero.luzia.foundation.networking.model.ErrorDto
import com.squareup.moshi.Moshi
import okhttp3.Interceptor
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import retrofit2.Invocation

class FullUserInterceptor(
    private val userSessionManager: SessionRepository,
    private val moshi: Moshi,
    private val analytics: AnalyticsRouter
) : Interceptor {

    companion object {
        // Error returned when a non-full user calls a full-user-only endpoint
        private val FULL_USER_ERROR = ErrorDto(
            ErrorDetailDto(
                "403",
                "Only full users can access this endpoint",
                null
            )
        )
    }

    /**
     * Serialised once, on the first blocked call, then reused for each later 403.
     */
    private val errorBody: String by lazy {
        moshi.adapter(ErrorDto::class.java).toJson(FULL_USER_ERROR)
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        // Fast path: check if endpoint requires FullUser (early return if not annotated)
        val fullUserOnly = request.tag(Invocation::class.java)?.method()?.annotations
            ?.filterIsInstance<FullUserOnly>()?.firstOrNull()
        if (fullUserOnly == null) {
            return chain.proceed(request)
        }

        // Slow path: only reached for @FullUserOnly endpoints
        val session = userSessionManager.userSession
        // A null session fails this check, so signed-out callers are blocked too.
        if (session?.userType == UserType.FULL_USER) {
            return chain.proceed(request)
        }

        // Log only when we're about to block
        analytics.logError("Full user expected check endpoint ${request.url}", null)


        // Built without chain.proceed, so the caller gets a 403 over HTTP_2 that no server
        // produced.
        return Response.Builder()
            .request(request)
            .protocol(Protocol.HTTP_2)
            .message("Only full users can access this endpoint")
            .code(403)
            .body(errorBody.toResponseBody())
            .build()
    }

}
