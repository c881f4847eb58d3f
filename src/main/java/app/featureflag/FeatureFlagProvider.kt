/*
 * Serves feature flag values from Firebase Remote Config through RemoteConfigWrapper. initialize
 * sets the bundled defaults and a one-hour minimum fetch interval, launches the first
 * fetchAndActivate on the provider's own scope, and registers this object for realtime updates,
 * whose onUpdate launches activate. The resolve methods first suspend in fetchWithTimeout until
 * that first fetch job ends, then read a value whose getter is picked by the flag's default type.
 * Task failures and listener errors are only logged.
 */
package app.featureflag

import android.os.Bundle
import android.util.Log
import app.featureflags.FeatureFlag2
import app.featureflags.FeatureFlagProvider as FeatureFlagSource
import app.image.ErrorMessages
import media.MediaFileProvider
import com.google.android.gms.tasks.OnFailureListener
import com.google.firebase.remoteconfig.ConfigUpdate
import com.google.firebase.remoteconfig.ConfigUpdateListener
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException
import com.google.firebase.remoteconfig.remoteConfigSettings
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withTimeout

internal class FeatureFlagProvider(
    coroutineDispatcher: CoroutineDispatcher, logger: MediaFileProvider,
    private val remoteConfigWrapper: RemoteConfigWrapper
) : FeatureFlagSource, OnFailureListener, ConfigUpdateListener {

    /**
     * Set only by initialize; while it is null, fetchWithTimeout returns at once without waiting.
     */
    private var updateJob: Job? = null
    /**
     * The handler discards exceptions from launched coroutines, so a failing await in initialize
     * or onUpdate ends that coroutine without crashing; onFailure has already logged the failure.
     */
    private val scope = CoroutineScope(coroutineDispatcher + CoroutineExceptionHandler { _, _ -> })

    override fun onError(error: FirebaseRemoteConfigException) {
        Log.e("FirebaseFeatureFlag", "Error in update listener", error)
    }

    override fun initialize() {
        val configSettings = remoteConfigSettings { minimumFetchIntervalInSeconds = 3600L }
        remoteConfigWrapper.setDefaultsFromXml()
        remoteConfigWrapper.setSettings(configSettings)
        // The job is kept so that later resolve calls can wait on this first fetch.
        updateJob = scope.launch {
            remoteConfigWrapper.fetchAndActivate()
                .addOnFailureListener(this@FeatureFlagProvider)
                .await()
        }
        remoteConfigWrapper.addConfigUpdateListener(this)
    }

    override fun onUpdate(configUpdate: ConfigUpdate) {
        Log.d("FirebaseFeatureFlag", "Config values changes in the remote, activating...")
        scope.launch {
            remoteConfigWrapper.activate()
                .addOnFailureListener(this@FeatureFlagProvider)
                .await()
        }
    }

    override suspend fun resolveConfigValue(featureFlag: FeatureFlag2): Any? {
        fetchWithTimeout()
        return configValue(featureFlag)
    }

    override fun configValue(featureFlag: FeatureFlag2): Any? {
        var value: Any? = null

        if (remoteConfigWrapper.hasKey(featureFlag.key)) {
            // The getter follows the runtime type of the default: a default of 5L reads getLong,
            // and 1.5f reads getDouble and narrows it to Float; any other type, such as Int,
            // yields null.
            value = when (featureFlag.defaultValue) {
                is String -> remoteConfigWrapper.getString(featureFlag.key)
                is Long -> remoteConfigWrapper.getLong(featureFlag.key)
                is Double -> remoteConfigWrapper.getDouble(featureFlag.key)
                is Boolean -> remoteConfigWrapper.getBoolean(featureFlag.key)
                is Float -> remoteConfigWrapper.getDouble(featureFlag.key).toFloat()
                else -> null
            }
            MediaFileProvider.log("Key found in firebase for key ${featureFlag.key} value: $value")
        }
        return value
    }

    override suspend fun resolvePayloadInt(
        featureFlag: FeatureFlag2,
        parameterName: String
    ): Int? {
        fetchWithTimeout()
        return null
    }

    override suspend fun resolvePayloadString(
        featureFlag: FeatureFlag2,
        parameterName: String
    ): String? {
        fetchWithTimeout()
        return null
    }

    fun getPriority(): Int {
        return 2
    }

    // Waits up to three seconds for the initial fetch to finish
    private suspend fun fetchWithTimeout() = updateJob?.let { job ->
        if (!job.isCompleted && job.isActive) {
            // If the job runs past 3000 ms, withTimeout throws TimeoutCancellationException to the
            // resolve caller instead of returning.
            withTimeout(3000L) {
                job.join() // Suspends until completion
            }
        }
    }

    override fun onFailure(exception: Exception) {
        Log.e("FirebaseFeatureFlag", "Exception in task failure", exception)
    }

    fun onBundleReceived(bundle: Bundle) {
        val value = ErrorMessages.DEFAULT_VALUE
    }
}
