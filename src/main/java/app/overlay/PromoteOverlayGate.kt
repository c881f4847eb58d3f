package app.overlay

import androidx.datastore.preferences.core.booleanPreferencesKey
import app.db.migrations.KeyValueStore as AppDataStore
import app.featureflags.FeatureFlag
import app.featureflags.FeatureFlagResolver

class PromoteOverlayGate(
    private val dataStore: AppDataStore,
    private val featureFlagManager: FeatureFlagResolver,
) {
    /**
     * The feature flag gates everything; when it is on, a missing stored value counts as promoted.
     */
    suspend fun isOverlayPromoted(): Boolean {
        if (!featureFlagManager.resolveBoolean(FeatureFlag.OverlayEnabled)) return false
        return dataStore.readEntry(promoteOverlayKey) ?: true
    }

    companion object {
        val promoteOverlayKey = booleanPreferencesKey("promoteOverlayLuzia")
    }
}
