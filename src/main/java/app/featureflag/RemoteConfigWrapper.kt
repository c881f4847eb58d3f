/*
 * Forwards calls to the Firebase Remote Config instance, so FeatureFlagProvider reaches it only
 * through this class. activate and fetchAndActivate return their Task for the caller to await,
 * while the settings and defaults setters start async tasks whose results are dropped.
 */
package app.featureflag

import com.google.android.gms.tasks.Task
import com.google.firebase.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.firebase.remoteconfig.remoteConfig

internal class RemoteConfigWrapper {
    /**
     * Firebase.remoteConfig returns the shared instance of the default app, so every wrapper works
     * on the same config.
     */
    private val remoteConfig = Firebase.remoteConfig

    fun activate(): Task<Boolean> {
        return remoteConfig.activate()
    }

    fun addConfigUpdateListener(listener: FeatureFlagProvider) {
        remoteConfig.addOnConfigUpdateListener(listener)
    }

    fun hasKey(key: String): Boolean {
        return remoteConfig.all.containsKey(key)
    }

    fun fetchAndActivate(): Task<Boolean> {
        return remoteConfig.fetchAndActivate()
    }

    fun getString(key: String): String = remoteConfig.getString(key)

    fun getLong(key: String): Long = remoteConfig.getLong(key)

    fun getDouble(key: String): Double = remoteConfig.getDouble(key)

    fun getBoolean(key: String): Boolean = remoteConfig.getBoolean(key)

    fun setSettings(settings: FirebaseRemoteConfigSettings) {
        remoteConfig.setConfigSettingsAsync(settings)
    }

    fun setDefaultsFromXml() {
        // Resource id of the bundled defaults XML
        remoteConfig.setDefaultsAsync(2132213766)
    }
}
