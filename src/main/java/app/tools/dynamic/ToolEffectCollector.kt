/*
 * Maps each navigation effect from the dynamic tool to one UI action: a callback, a state write, a
 * system picker launch or a snackbar message. Instances are suspend functions of ToolNavEntry, so
 * a collector can feed every emitted effect straight in. Singleton effects are matched by equality
 * and data-carrying ones by type, and anything unlisted throws NoWhenBranchMatchedException.
 */
package app.tools.dynamic

import android.content.ActivityNotFoundException
import android.content.Context
import android.os.Build
import android.provider.MediaStore
import android.util.Log
import androidx.compose.runtime.MutableState
import app.element.FileType
import app.ui.state.PermissionGate
import app.sharing.api.MessageHolder
import app.lannotor.analytics.MessageNotifier
import co.landero.luzia.features.tools.presentation.tools.dynamic.navigation.DynamicToolNavInfo
import kotlin.NoWhenBranchMatchedException

class ToolEffectCollector(
    private val onInitial: () -> Unit,
    private val pairState: MutableState<Pair<Any?, Any?>?>,
    private val onNavigate: (DynamicToolNavInfo) -> Unit,
    val navigateUp: PermissionGate,
    val pdfLauncher: MessageHolder,
    val snackbar: MessageNotifier,
    private val context: Context,
    val imageLauncher: MessageHolder,
) : suspend (ToolNavEntry) -> Unit {

    override suspend fun invoke(effect: ToolNavEntry) {
        when {
            effect == InitialEvent -> onInitial.invoke()

            effect is NavigateToTemplateOptionsSelector -> {
                // Writing the state overwrites any earlier pair and triggers recomposition of
                // whatever reads pairState.
                pairState.value = Pair(effect.configOption, effect.optionSelected)
            }

            effect is NavigateToResult -> onNavigate(effect.config)
            effect == ReloadEvent -> navigateUp.checkAndRequest()
            effect == OpenPdfEvent -> {
                try {
                    pdfLauncher.launch(arrayOf(FileType.PDF.mimeType))
                } catch (e: ActivityNotFoundException) {
                    snackbar.show(context.getString(R.string.generic_no_app_to_handle_this_action))
                    Log.e("Orbitly", e.message ?: "")
                }
            }

            effect == PickImagesEvent -> {
                // The picker limit is queried only on API 33+, or API 30–32 with extension level 2
                // or higher; e.g. API 31 at level 1 gets Int.MAX_VALUE, at level 2 asks
                // MediaStore.
                val maxItems = if (Build.VERSION.SDK_INT < 33 && (Build.VERSION.SDK_INT < 30 || SdkExtensionsHelper.getSdkExtensionVersion() < 2)) {
                    Int.MAX_VALUE
                } else {
                    MediaStore.getPickImagesMaxLimit()
                }
                imageLauncher.launch(PickerRequest(ImagesOnly, maxItems, PickerConfig))
            }

            effect == ShowErrorEvent -> snackbar.show(context.getString(R.string.something_went_wrong))
            effect == ShowUnknownErrorEvent -> {
                snackbar.show(context.getString(R.string.oops_something_went_wrong))
            }

            else -> throw NoWhenBranchMatchedException()
        }
    }
}
