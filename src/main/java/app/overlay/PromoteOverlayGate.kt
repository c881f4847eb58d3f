/*
 * Decides whether the overlay should be promoted, which happens only when the OverlayEnabled flag
 * resolves to true, and then by a stored boolean that markPromoteOverlay writes.
 */
package app.overlay

import androidx.datastore.preferences.core.booleanPreferencesKey
import app.db.migrations.KeyValueStore as AppDataStore
import app.featureflags.FeatureFlag2 as FeatureFlag
import app.featureflags.FeatureFlagResolver

class PromoteOverlayGate(
    private val dataStore: AppDataStore,
    private val featureFlagManager: FeatureFlagResolver,
) {
    suspend fun isOverlayPromoted(): Boolean {
        // A null flag value is treated as disabled.
        if (featureFlagManager.resolveBoolean(FeatureFlag.OverlayEnabled) != true) return false
        // A missing entry counts as promote, so the overlay is offered until some value has been
        // stored.
        return dataStore.readEntry(promoteOverlayKey) as Boolean? ?: true
    }

    /** Stores whether the overlay should still be promoted (false once the user answered). */
    suspend fun markPromoteOverlay(promote: Boolean) {
        dataStore.writeEntry(promoteOverlayKey, promote)
    }

    companion object {
        val promoteOverlayKey = booleanPreferencesKey("promoteOverlayLuzia")
    }
}
