/*
 * Looks up the "adUnit" payload string for a flag across the resolver's providers, in list order,
 * and returns the first non-null value or the caller's default.
 */
package app.featureflags

suspend fun payloadStringSearch(
    flagResolver: FeatureFlagResolver,
    flag: FeatureFlag2,
    default: String
): String {
    val parameterName = "adUnit"
    flagResolver.logger.log("Searching payload string for ${flag.key}, parameter: $parameterName")
    // Unlike the resolver's suspend methods, this runs in the caller's coroutine context without
    // switching to the resolver's dispatcher.
    return flagResolver.configList.firstNotNullOfOrNull { provider ->
        provider.resolvePayloadString(flag, parameterName)
    } ?: run {
        flagResolver.logger.log("No provider has the payload string for ${flag.key}, parameter: $parameterName, returning default: $default")
        default
    }
}
