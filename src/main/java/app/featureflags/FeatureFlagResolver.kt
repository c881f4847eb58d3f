/*
 * Resolves feature flag values by asking the providers in list order and taking the first non-null
 * answer. When no provider has one, it falls back to a default. The suspend methods run on the
 * injected dispatcher, while resolveBoolean runs on the caller's thread. Each lookup logs before
 * searching and again when it falls back.
 */
package app.featureflags

import media.MediaFileProvider
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class FeatureFlagResolver(
    val configList: List<FeatureFlagProvider>,
    val logger: MediaFileProvider,
    val coroutineDispatcher: CoroutineDispatcher,
) {
    /** True only when the flag resolves to true. */
    suspend fun isEnabled(flag: FeatureFlag2): Boolean = resolveBooleanAsync(flag) == true

    /**
     * The result is typed Any, so isEnabled treats false and any non-Boolean value alike as
     * disabled.
     */
    suspend fun resolveBooleanAsync(flag: FeatureFlag2): Any =
        withContext(coroutineDispatcher) {
            logger.log("Searching config value for ${flag.key}")
            // List order sets priority: the first provider that returns non-null wins, and later
            // providers are never queried.
            val value =
                configList.firstNotNullOfOrNull { provider ->
                    provider.resolveConfigValue(flag)
                }
            value ?: run {
                logger.log("Providers don't have the value falling back to default for ${flag.key}")
                flag.defaultValue
            }
        }

    /**
     * Same search as resolveBooleanAsync, but it calls configValue instead of resolveConfigValue
     * and does not switch dispatchers.
     */
    fun resolveBoolean(featureFlag: FeatureFlag2): Any? {
        logger.log("Searching config value for ${featureFlag.key}")
        return configList.firstNotNullOfOrNull { provider ->
            provider.configValue(featureFlag)
        } ?: run {
            logger.log("Providers don't have the value falling back to default for ${featureFlag.key}")
            featureFlag.defaultValue
        }
    }

    /**
     * The caller supplies the fallback here, whereas the flag lookups use the flag's own
     * defaultValue.
     */
    suspend fun resolvePayloadIntAsync(
        flag: FeatureFlag2,
        parameter: String,
        defaultValue: Int,
    ): Int =
        withContext(coroutineDispatcher) {
            logger.log("Searching payload int for ${flag.key}, parameter: $parameter")
            configList.firstNotNullOfOrNull { provider ->
                provider.resolvePayloadInt(flag, parameter)
            } ?: run {
                logger.log("No provider has the payload int for ${flag.key}, parameter: $parameter, returning default: $defaultValue")
                defaultValue
            }
        }
}
