/*
 * Serves feature flag values and payload parameters from an experiment client, after an optional
 * startup job. initialize launches a coroutine that flushes analytics and then blocks until the
 * client has started. The suspend resolve methods first join that job for up to three seconds.
 * They then check that variantProvider treats the key as local and evaluate its variant there.
 * Flag values are mapped by the flag's default type, while payload lookups read one typed field
 * from a JSON object payload and log each miss.
 */
package app.featureflags2

import app.coroutines.ProviderContextElement
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import app.analytics2.AmplitudeAnalyticsProvider
import app.featureflags.FeatureFlag2
import app.featureflags.FeatureFlagProvider
import providers.ExperimentUserProviderImpl as GamificationAdapter
import android.os.Bundle
import org.json.JSONException
import org.json.JSONObject
import media.MediaFileProvider

class VariantFeatureFlagProvider(
    coroutineDispatcher: CoroutineDispatcher,
    private val client: com.amplitude.experiment.ExperimentClient,
    private val variantProvider: GamificationAdapter,
    private val logger: MediaFileProvider,
    private val amplitudeAnalyticsProvider: AmplitudeAnalyticsProvider,
    private val payloadProcessor: MediaFileProvider,
) : FeatureFlagProvider {

    /**
     * The scope runs the startup job on the injected dispatcher and carries a
     * ProviderContextElement for this provider.
     */
    private val scope = CoroutineScope(coroutineDispatcher + ProviderContextElement(this))

    /**
     * Set only by initialize, so before that call awaitJobReady returns at once without waiting.
     */
    private var job: Job? = null

    val priority = 1

    // Waits at most three seconds for a startup job that is still running
    suspend fun awaitJobReady() {
        val job = job ?: return
        if (job.isCompleted || !job.isActive) {
            return
        }

        // If the job is not done within 3000 ms, withTimeout throws TimeoutCancellationException
        // to the caller of the resolve method.
        withTimeout(3_000){
            job.join()
        }
    }

    override fun initialize() {
        job = scope.launch {
            // The flush runs inside the same job before the client starts, so anything joining the
            // job also waits for the flush.
            amplitudeAnalyticsProvider.analyticsClient.flush()

            // Blocks until the client has finished starting
            client.start().get()
        }
    }

    fun onRestore(bundle: Bundle) {
        // Not supported
    }

    override suspend fun resolveConfigValue(featureFlag: FeatureFlag2): Any? {
        awaitJobReady()

        return configValue(featureFlag)
    }

    /**
     * Does not wait for the startup job; resolveConfigValue is the path that joins it first. The
     * result follows the default's type. With a Boolean default, value "on" gives true, and "off"
     * or a null value gives false. With a String default, the raw value is returned. Any other
     * default yields null, and that null is still logged.
     */
    override fun configValue(featureFlag: FeatureFlag2): Any? {
        val key = featureFlag.key

        return if (variantProvider.isLocalFeature(key)) {
            variantProvider.evaluateFeatureFlag(key)?.let {
                when (featureFlag.defaultValue) {
                    is Boolean -> it.value == "on"
                    is String -> it.value
                    else -> null
                }.also {
                    logger.log("Key found in amplitude for key ${featureFlag.key} value: $it")
                }
            }
        } else {
            // Keys that are not local to variantProvider return null without logging.
            null
        }
    }

    override suspend fun resolvePayloadInt(featureFlag: FeatureFlag2, parameterName: String): Int? {
        awaitJobReady()

        val key = featureFlag.key

        if (!variantProvider.isLocalFeature(key)) {
            payloadProcessor.log("Key not found in amplitude for payload access: $key")
            return null
        }

        // A flag that evaluates to no variant returns null without a log line, unlike the other
        // misses.
        val variant = variantProvider.evaluateFeatureFlag(key) ?: return null
        val payload = variant.payload

        if (payload == null) {
            payloadProcessor.log("No payload found for key $key")
            return null
        }

        // Assume the payload is a JSON object
        if (payload is JSONObject && payload.has(parameterName)) {
            return try {
                // The as? Int cast turns non-Int values into null. For payload {"limit":5} and
                // parameter "limit" the result is 5, but {"limit":"5"} gives null.
                val value = payload.get(parameterName) as? Int
                payloadProcessor.log("Payload value found for key $key, parameter $parameterName: $value")
                value
            } catch (e: JSONException) {
                payloadProcessor.log("Error accessing payload parameter $parameterName for key $key: ${e.message}")
                null
            }
        } else {
            // Reached when the payload is not a JSONObject or lacks the parameter; control then
            // falls through to the final return null.
            payloadProcessor.log("Unable to access payload parameter $parameterName for key $key")
        }

        return null
    }

    override suspend fun resolvePayloadString(
        featureFlag: FeatureFlag2,
        parameterName: String
    ): String? {
        awaitJobReady()

        val key = featureFlag.key

        if (!variantProvider.isLocalFeature(key)) {
            payloadProcessor.log("Key not found in amplitude for payload access: $key")
            return null
        }

        val variant = variantProvider.evaluateFeatureFlag(key) ?: return null
        val payload = variant.payload

        if (payload == null) {
            payloadProcessor.log("No payload found for key $key")
            return null
        }

        // Assume the payload is a JSON object
        if (payload is JSONObject && payload.has(parameterName)) {
            return try {
                // Mirrors resolvePayloadInt, but a number stored under the parameter yields null
                // here because as? String does not convert it.
                val value = payload.get(parameterName) as? String
                payloadProcessor.log("Payload value found for key $key, parameter $parameterName: $value")
                value
            } catch (e: JSONException) {
                payloadProcessor.log("Error accessing payload parameter $parameterName for key $key: ${e.message}")
                null
            }
        } else {
            payloadProcessor.log("Unable to access payload parameter $parameterName for key $key")
        }

        return null
    }
}
