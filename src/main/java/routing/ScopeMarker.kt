/*
 * Plays a short composed haptic only when a stored boolean preference is on. The vibrator is
 * resolved once at construction, and each play call reads the preference's current value from the
 * key-value store.
 */
package routing

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import androidx.datastore.preferences.core.booleanPreferencesKey
import app.db.migrations.KeyValueStore as AppDataStore
import haptics.VibrationCompositions
import kotlinx.coroutines.flow.first

class ScopeMarker(
    context: Context,
    private val luziaDatastore: AppDataStore
) {
    // Initialize the Vibrator service.
    private val vibrator: Vibrator = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        // On API 31 and later, the vibrator comes from VibratorManager; older releases use the
        // deprecated VIBRATOR_SERVICE lookup.
        val vibratorManager = context.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager
        vibratorManager.defaultVibrator
    } else {
        @Suppress("DEPRECATION")
        context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
    }

    suspend fun playHapticIfEnabled() {
        // first() takes one current value instead of collecting the flow. A null value counts as
        // disabled, while a non-null value that is not a Boolean makes the cast throw.
        val isHapticEnabled = luziaDatastore.entryFor(hapticFeedbackKey).first() as Boolean? ?: false
        if (!isHapticEnabled) return // Exit unless the user has enabled it.

        // Below API 31, the method returns without vibrating even when the preference is on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val effect =  VibrationCompositions.addFeedbackPrimitive(VibrationEffect.startComposition())
                .compose()
            vibrator.vibrate(effect)
        }
    }

    companion object {
        /**
         * Because this key is public on the companion, the same key object is reachable from
         * outside the class.
         */
        val hapticFeedbackKey = booleanPreferencesKey("user_haptic_feedback")
    }

}
