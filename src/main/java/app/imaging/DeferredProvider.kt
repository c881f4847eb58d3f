/*
 * Builds one of several values from a Context each time it is invoked, with the integer kind fixed
 * at construction choosing which. The values are a created cache directory, a low-memory flag, a
 * classification of the current network, a notification channel, a notification permission
 * handler, and a user icon builder. Nothing is cached, so every invoke() call queries the system
 * again and returns a new object where one is constructed.
 */
package app.imaging

import co.landero.luzia.R
import android.app.ActivityManager
import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.telephony.TelephonyManager
import app.network.NetworkInfo
import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.getstream.chat.android.client.notifications.handler.DefaultUserIconBuilder
import io.getstream.chat.android.client.notifications.permissions.DefaultNotificationPermissionHandler
import kotlin.reflect.full.primaryConstructor
import io.getstream.android.push.permissions.NotificationPermissionHandler
import io.getstream.android.push.permissions.snackbar.SnackbarNotificationPermissionHandler
import io.getstream.chat.android.client.notifications.handler.UserIconBuilder
import io.getstream.chat.android.ui.common.notifications.StreamCoilUserIconBuilder

/**
 * Kinds 0 to 4 each select their own branch; every other value, negative ones included, falls
 * through to the user icon builder.
 */
internal class DeferredProvider(
    private val kind: Int,
    private val context: android.content.Context,
    // Not used; it only gives this constructor its own signature.
    marker: Any?,
) : () -> Any {

    /**
     * Takes the context first and forwards to the primary constructor with a null marker.
     */
    constructor(context: Context, kind: Int) : this(kind, context, null)

    override fun invoke(): Any = when (kind) {
        0 -> {
            // checkNotNull throws IllegalStateException with this message when cacheDir is null;
            // the result of mkdirs() is ignored, so the directory is returned even if it could not
            // be created.
            val directory = checkNotNull(context.cacheDir) { "cacheDir == null" }
            directory.apply { mkdirs() }
        }
        1 -> {
            // Yields a Boolean: total RAM in bytes divided by 1048576.0 gives MiB, so 2147483648
            // bytes is exactly 2048.0 and still counts as true.
            val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            (ActivityManager.MemoryInfo().also(manager::getMemoryInfo).totalMem / 1048576.0 <= 2048.0)
        }
        2 -> {
            val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

            // With no active network the capabilities are null, which gives a default
            // NetworkInfo().
            val caps = manager.getNetworkCapabilities(manager.activeNetwork)

            if (caps == null) {
                NetworkInfo()
            } else {
                // Integer division truncates, so 49999 kbps becomes 49 Mbps.
                val downMbps = caps.linkDownstreamBandwidthKbps / 1000

                when {
                    // Cellular is tested first, so a network that reports both cellular and wifi
                    // transports is classified as cellular.
                    caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> {
                        val qualityLevel = try {
                            val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                            // Reading dataNetworkType can throw SecurityException without
                            // phone-state permission, which the catch below turns into "unknown".
                            @Suppress("DEPRECATION") when (telephonyManager.dataNetworkType) {
                                TelephonyManager.NETWORK_TYPE_GPRS,
                                TelephonyManager.NETWORK_TYPE_EDGE,
                                TelephonyManager.NETWORK_TYPE_CDMA,
                                TelephonyManager.NETWORK_TYPE_1xRTT,
                                TelephonyManager.NETWORK_TYPE_GSM -> "low"

                                TelephonyManager.NETWORK_TYPE_UMTS,
                                TelephonyManager.NETWORK_TYPE_EVDO_0,
                                TelephonyManager.NETWORK_TYPE_EVDO_A,
                                TelephonyManager.NETWORK_TYPE_HSDPA,
                                TelephonyManager.NETWORK_TYPE_HSPA,
                                TelephonyManager.NETWORK_TYPE_HSUPA,
                                TelephonyManager.NETWORK_TYPE_EHRPD,
                                TelephonyManager.NETWORK_TYPE_EVDO_B,
                                TelephonyManager.NETWORK_TYPE_HSPAP,
                                TelephonyManager.NETWORK_TYPE_TD_SCDMA -> "medium"

                                // Any network type not listed in these groups maps to "unknown".
                                TelephonyManager.NETWORK_TYPE_LTE,
                                TelephonyManager.NETWORK_TYPE_IWLAN,
                                19,
                                TelephonyManager.NETWORK_TYPE_NR -> "high"

                                else -> "unknown"
                            }
                        } catch (e: SecurityException) {
                            // Report the failure, then fall back to "unknown".
                            val reporter = FirebaseCrashlytics.getInstance()
                            reporter.recordException(e)
                            "unknown"
                        }

                        NetworkInfo("cellular", qualityLevel)
                    }

                    // Traced thresholds: 50 and above is high, 20 to 49 is medium, 0 to 19 is low
                    // (for example 19 reaches else), and negative values are unknown.
                    caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ->
                        NetworkInfo("wifi", when {
                            downMbps >= 50 -> "high"
                            downMbps in 20..50 -> "medium"
                            downMbps < 0 || downMbps >= 21 -> "unknown"
                            else -> "low"
                        })

                    // Uses the same thresholds as wifi.
                    caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) ->
                        NetworkInfo("ethernet", when {
                            downMbps >= 50 -> "high"
                            downMbps in 20..50 -> "medium"
                            downMbps < 0 || downMbps >= 21 -> "unknown"
                            else -> "low"
                        })

                    else -> NetworkInfo()
                }
            }
        }
        // The first string is the channel ID and the second its user-visible name; the channel is
        // only constructed here, not registered.
        3 -> NotificationChannel(
            context.getString(R.string.other_channel),
            context.getString(R.string.other_channel_description),
            NotificationManager.IMPORTANCE_DEFAULT,
        )
        4 -> {
            val application = context.applicationContext
            // Any failure, including a null primaryConstructor turning into a failed cast, falls
            // back to the default handler. getOrDefault evaluates its argument eagerly, so the
            // default is built even when reflection succeeds.
            runCatching {
                SnackbarNotificationPermissionHandler::class.primaryConstructor?.call(application) as NotificationPermissionHandler
            }.getOrDefault(
                DefaultNotificationPermissionHandler.createDefaultNotificationPermissionHandler(application as Application)
            )
        }
        else -> {
            val application = context.applicationContext
            runCatching {
                // Same pattern as kind 4: the reflective builder if it constructs, otherwise
                // DefaultUserIconBuilder, which is always built.
                StreamCoilUserIconBuilder::class.primaryConstructor?.call(application) as UserIconBuilder
            }.getOrDefault(
                DefaultUserIconBuilder(application)
            )
        }
    }
}
