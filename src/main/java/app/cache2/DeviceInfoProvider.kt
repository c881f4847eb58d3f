/*
 * Reads app, locale, carrier and build details once at construction and packs them into a
 * DeviceInfo on request, leaving the remaining fields null.
 */
package app.cache2

import android.app.Application
import android.os.Build
import android.telephony.TelephonyManager
import device.DeviceInfo
import java.util.Locale

class DeviceInfoProvider(context: Application) {

    /**
     * Missing package info or any exception yields null.
     */
    private val appVersion: String? = try {
        context.packageManager?.getPackageInfo(context.packageName, 0)?.versionName
    } catch (e: Exception) {
        null
    }

    /**
     * A failed lookup or a service that is not a TelephonyManager yields null.
     */
    private val networkOperator: String? = try {
        (context.getSystemService("phone") as? TelephonyManager)?.networkOperatorName
    } catch (e: Exception) {
        null
    }

    private val os: String = "Android"
    /**
     * Captured once, so a later locale change does not reach createInfo.
     */
    private val language: String = Locale.getDefault().language
    private val osVersion: String = "android " + Build.VERSION.RELEASE
    private val brand: String = Build.BRAND
    private val manufacturer: String = Build.MANUFACTURER
    private val model: String = Build.MODEL

    /**
     * Arguments are positional, so their order must match the DeviceInfo constructor.
     */
    fun createInfo() =
        DeviceInfo(
            null,
            null,
            null,
            null,
            null,
            null,
            language,
            os,
            appVersion,
            osVersion,
            manufacturer,
            brand,
            model,
            networkOperator,
            null,
            null,
            null,
            null
        )
}
