/*
 * Rebuilds every request with four headers and passes it on. The values are read per request, so a
 * locale change shows up on the next call.
 */
package interceptors

import android.content.Context
import deviceid.DeviceIdProvider
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds the headers every API request carries: the user's languages (the device's locale list),
 * the app version, the platform and the device's ad id (which the session interceptor sets again
 * for signed-in requests).
 */
class EssentialsInterceptor(
    private val context: Context,
    private val essentials: ClientEssentials,
    private val deviceIdProvider: DeviceIdProvider,
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        // header replaces any value a caller set under the same name. The app version comes from
        // ClientEssentials' one-time read, and the languages come as comma-separated tags such as
        // es-MX,en-US.
        val request = chain.request().newBuilder()
            .header("Accept-Language", context.resources.configuration.locales.toLanguageTags())
            .header("X-APP-VERSION", essentials.appVersion)
            .header("X-PLATFORM", "android")
            .header("X-AD-ID", deviceIdProvider.getOrCreateAdId())
            .build()
        return chain.proceed(request)
    }
}
