package consent

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher

/**
 * Holds the launcher that shows the SMS user-consent dialog when the consent receiver gets a
 * consent intent.
 */
class ConsentListener(val launcher: ActivityResultLauncher<Intent>)
