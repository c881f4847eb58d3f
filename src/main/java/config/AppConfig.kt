/*
 * Wraps the flag resolver and the flag repository behind the two reads that the Datadog setup
 * uses.
 */
package config

import app.featureflags.FeatureFlag2
import app.featureflags.FeatureFlagResolver
import flags.FeatureFlagRepository

/**
 * The Datadog settings read from the remote flags: whether RUM runs ([remoteFlags]) and the share of
 * sessions RUM samples, in percent ([readSessionSampleRate]).
 */
class AppConfig(
    flags: FeatureFlagRepository,
    private val resolver: FeatureFlagResolver,
) {
    val remoteFlags = RemoteFlags(flags)

    /**
     * A resolved value that is not a Number, null included, yields the flag's default, which must
     * itself be a Number or the cast throws.
     */
    fun readSessionSampleRate(): Number =
        resolver.resolveBoolean(FeatureFlag2.DatadogSessionSampleRate) as? Number
            ?: FeatureFlag2.DatadogSessionSampleRate.defaultValue as Number

    class RemoteFlags(private val flags: FeatureFlagRepository) {
        suspend fun isRumEnabled(): Boolean = flags.isEnabled(FeatureFlag2.DatadogRumEnabled)
    }
}
