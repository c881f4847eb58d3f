/*
 * Reads flag overrides from JVM system properties on every lookup and converts each one by the
 * type of the flag's default value.
 */
package featureflags

import app.featureflags.FeatureFlag2
import app.featureflags.FeatureFlagProvider

/**
 * Local overrides of feature flags, asked before remote config and experiments: a flag is
 * overridden by the system property "luzia.flag.KEY" (KEY = the flag's key), read as the type of
 * the flag's default value. A flag without an override is left to the next provider (null).
 */
class FeatureFlagConfigSource : FeatureFlagProvider {

    override fun initialize() {
        // Overrides are read on each lookup, so nothing is loaded ahead.
    }

    override suspend fun resolveConfigValue(flag: FeatureFlag2): Any? = configValue(flag)

    override fun configValue(flag: FeatureFlag2): Any? {
        val raw = System.getProperty("luzia.flag.${flag.key}") ?: return null
        // For a Boolean default, " TRUE " gives true and "yes" gives false. For a Long default,
        // "abc" gives null, which leaves the flag unoverridden. Other default types get the raw
        // text.
        return when (flag.defaultValue) {
            is Boolean -> raw.trim().equals("true", ignoreCase = true)
            is Long -> raw.trim().toLongOrNull()
            is Double -> raw.trim().toDoubleOrNull()
            else -> raw
        }
    }

    /**
     * Payload parameters use the flag's key plus a dot and the parameter name; a value that is not
     * an integer gives null.
     */
    override suspend fun resolvePayloadInt(flag: FeatureFlag2, parameter: String): Int? =
        System.getProperty("luzia.flag.${flag.key}.$parameter")?.trim()?.toIntOrNull()

    override suspend fun resolvePayloadString(flag: FeatureFlag2, parameter: String): String? =
        System.getProperty("luzia.flag.${flag.key}.$parameter")
}
