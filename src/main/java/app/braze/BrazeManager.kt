package app.braze

import android.app.Activity
import com.braze.ui.inappmessage.BrazeInAppMessageManager
import flags.FeatureFlagProviderImpl as GamificationAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

class BrazeManager(
    val brazeConfig: GamificationAdapter
) {
    /**
     * IO scope with a supervisor job; LuziaApplication launches the Braze lifecycle setup on it.
     */
    val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    var initialized = false

    /** Shows Braze in-app messages over [activity] while Braze is enabled. */
    fun registerInAppMessageManager(activity: Activity) {
        if (brazeConfig.isEnabled()) BrazeInAppMessageManager.getInstance().registerInAppMessageManager(activity)
    }

    fun unregisterInAppMessageManager(activity: Activity) {
        if (brazeConfig.isEnabled()) BrazeInAppMessageManager.getInstance().unregisterInAppMessageManager(activity)
    }
}
