/*
 * Builds a GestureTransformRunner on the given pointer holder with the same activity, container
 * size and scale, offset and size state, and runs its detect inside coroutineScope. launch
 * therefore suspends until detection returns and all child coroutines it started have finished.
 */
package mediapreview

import app.coroutines2.CoroutineBuilders
import app.geometry.DragEvent
import app.geometry.Size2
import app.pointer.RequestHolder
import app.state.AnimatableFloat
import app.state.MutableState
import io.getstream.chat.android.compose.ui.attachments.preview.MediaGalleryPreviewActivity

internal class GestureTransformLauncher(
    private val activity: MediaGalleryPreviewActivity,
    private val containerSize: Long,
    private val scale: AnimatableFloat,
    private val offsetState: MutableState<DragEvent>,
    private val sizeState: MutableState<Size2>
) {
    suspend fun launch(scope: RequestHolder) {
        val runner = GestureTransformRunner(
            scope = scope,
            activity = activity,
            containerSize,
            scale = scale,
            offsetState = offsetState,
            sizeState = sizeState
        )
        CoroutineBuilders.coroutineScope { runner.detect() }
    }
}
