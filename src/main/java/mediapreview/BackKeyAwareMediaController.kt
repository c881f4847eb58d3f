package mediapreview

import android.content.Context
import android.view.KeyEvent
import android.widget.MediaController

/**
 * This class is used to dispatch key events to the [onBackPressed] callback when the back key is pressed.
 */
class BackKeyAwareMediaController(
    context: Context,
    private val onBackPressed: () -> Unit,
) : MediaController(context) {
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // The callback runs for every back key event, both down and up. The event is still passed
        // on to MediaController.
        if (event.keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed()
        }
        return super.dispatchKeyEvent(event)
    }
}
