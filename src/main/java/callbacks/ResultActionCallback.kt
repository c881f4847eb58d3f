package callbacks

import actions.TextAction
import android.app.Activity
import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.core.app.ActivityCompat
import java.util.Locale

/**
 * Returns true if user selected the "Don't ask again" option for every requested permission
 */
fun shouldShowSetting(
    context: Context,
    grantResults: Map<String, Boolean>,
): Boolean {
    // The rationale check needs an Activity; any other context reports false.
    val activity = context as? Activity ?: return false
    // An empty map returns true, because all is vacuously true.
    return grantResults.all { (permission, granted) ->
        !granted && !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)
    }
}

/**
 * Callback that writes into [state]; [mode] 0 resolves the label of a [TextAction],
 * any other mode handles a permission request result.
 */
class ResultActionCallback(
    private val context: Context,
    private val state: MutableState<Any?>,
    private val mode: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (mode) {
            0 -> {
                val action = value as TextAction
                val label =
                    action.labelRes?.let { labelRes ->
                        if (action == TextAction.TRANSLATE) {
                            // The translate label gets the device language name, for example
                            // "English", inserted into its format string.
                            context.getString(labelRes, Locale.getDefault().displayLanguage)
                        } else {
                            context.getString(labelRes)
                        }
                    }
                // An action with no label resource clears the state to an empty string.
                state.value = label ?: ""
            }

            1 -> {
                @Suppress("UNCHECKED_CAST")
                val permissionsMap = value as Map<String, Boolean>
                // user selected "Don't show again option"
                if (shouldShowSetting(context, permissionsMap)) {
                    // Only ever sets true; a later result never resets the state to false.
                    state.value = true
                }
            }

            else -> {
                // Every mode other than 0 and 1 behaves exactly like mode 1.
                @Suppress("UNCHECKED_CAST")
                val permissionsMap = value as Map<String, Boolean>
                // user selected "Don't show again option"
                if (shouldShowSetting(context, permissionsMap)) {
                    state.value = true
                }
            }
        }
    }
}
