/*
 * Holds the app and device description that the custom serializer encodes and that is posted as
 * client info. The public constructor takes only app-level values and fills manufacturer, model,
 * OS name and OS release from the running device. The internal primary constructor accepts every
 * field, and deserialization builds through it. Equality, hashing and the text form all cover the
 * same twelve fields in the same order.
 */
package data.serialization

import android.os.Build
import kotlinx.serialization.Serializable

@Serializable(with = KoahAppPropertiesSerializer::class)
public class KoahAppProperties internal constructor(
    val deviceType: String,
    val appBuild: String?,
    val appName: String?,
    val appNamespace: String?,
    val appVersion: String?,
    val deviceManufacturer: String?,
    val deviceName: String?,
    val osName: String?,
    val osVersion: String?,
    val isEmulator: Boolean?,
    val locale: String?,
    val createdAt: Long
) {
    // Device and OS fields are taken from the running device
    public constructor(
        deviceType: String,
        appBuild: String?,
        appName: String?,
        appNamespace: String?,
        appVersion: String?,
        isEmulator: Boolean?,
        locale: String?,
        createdAt: Long
    ) : this(
        deviceType,
        appBuild,
        appName,
        appNamespace,
        appVersion,
        Build.MANUFACTURER,
        Build.MODEL,
        "Android",
        Build.VERSION.RELEASE,
        isEmulator,
        locale,
        createdAt
    )

    /**
     * Compares all twelve fields, createdAt included, so two otherwise identical instances built
     * in different milliseconds are not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is KoahAppProperties) return false

        if (deviceType != other.deviceType) return false
        if (appBuild != other.appBuild) return false
        if (appName != other.appName) return false
        if (appNamespace != other.appNamespace) return false
        if (appVersion != other.appVersion) return false
        if (deviceManufacturer != other.deviceManufacturer) return false
        if (deviceName != other.deviceName) return false
        if (osName != other.osName) return false
        if (osVersion != other.osVersion) return false
        if (isEmulator != other.isEmulator) return false
        if (locale != other.locale) return false
        if (createdAt != other.createdAt) return false

        return true
    }

    /**
     * Folds each field into a 31-multiplier hash in declaration order, and each null field adds 0.
     * It must read the same fields as equals so that equal instances get the same hash.
     */
    override fun hashCode(): Int {
        var result = deviceType.hashCode()
        result = 31 * result + (appBuild?.hashCode() ?: 0)
        result = 31 * result + (appName?.hashCode() ?: 0)
        result = 31 * result + (appNamespace?.hashCode() ?: 0)
        result = 31 * result + (appVersion?.hashCode() ?: 0)
        result = 31 * result + (deviceManufacturer?.hashCode() ?: 0)
        result = 31 * result + (deviceName?.hashCode() ?: 0)
        result = 31 * result + (osName?.hashCode() ?: 0)
        result = 31 * result + (osVersion?.hashCode() ?: 0)
        result = 31 * result + (isEmulator?.hashCode() ?: 0)
        result = 31 * result + (locale?.hashCode() ?: 0)
        result = 31 * result + createdAt.hashCode()
        return result
    }

    /**
     * Lists every field by name, so the text includes device model and locale, and it must be kept
     * in step with the field list.
     */
    override fun toString(): String {
        return "KoahAppProperties(deviceType=$deviceType, appBuild=$appBuild, appName=$appName, appNamespace=$appNamespace, appVersion=$appVersion, deviceManufacturer=$deviceManufacturer, deviceName=$deviceName, osName=$osName, osVersion=$osVersion, isEmulator=$isEmulator, locale=$locale, createdAt=$createdAt)"
    }
}
