package app.haptics

import android.view.HapticFeedbackConstants
import android.view.View

/** Plays a tap's haptic feedback while the user has it on. */
class HapticFeedbackManager(private val enabled: () -> Boolean) {
    fun performClick(view: View) {
        if (enabled()) view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
    }
}
