/*
 * Launches an intent through the stored activity result launcher when the object is invoked.
 */
package app.auth.google

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher

class IntentDispatchRunner(
    private val dispatcher: ActivityResultLauncher<Intent>
) {
    suspend operator fun invoke(intent: Intent) {
        dispatcher.launch(intent)
    }
}
