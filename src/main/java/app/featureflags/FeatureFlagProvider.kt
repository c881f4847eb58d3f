package app.featureflags

/**
 * A source of feature-flag values (remote config, experiments). FeatureFlagResolver asks its
 * providers in order; a null answer means the provider does not know the flag.
 */
interface FeatureFlagProvider {
    /** Starts loading the provider's values; called once at application start. */
    fun initialize()

    /** The flag's value once the provider is ready (waits for its first load). */
    suspend fun resolveConfigValue(flag: FeatureFlag2): Any?

    /** The flag's value as currently loaded, without waiting. */
    fun configValue(flag: FeatureFlag2): Any?

    /** An int parameter of the flag's payload. */
    suspend fun resolvePayloadInt(flag: FeatureFlag2, parameter: String): Int?

    /** A string parameter of the flag's payload. */
    suspend fun resolvePayloadString(flag: FeatureFlag2, parameter: String): String?
}
