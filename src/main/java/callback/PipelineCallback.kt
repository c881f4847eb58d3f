/*
 * Turns ML Kit analyzer results into the shared BlurPipeline state by setting NoBlur once
 * recognized text appears.
 */
package callback

import androidx.camera.mlkit.vision.MlKitAnalyzer
import androidx.core.util.Consumer
import app.blur.BlurPipeline
import app.blur.BlurStatus
import kotlinx.coroutines.flow.update

/** Reads the text recognizer's answer for a frame that passed the blur check: legible text marks it sharp. */
class PipelineCallback(private val pipeline: BlurPipeline) : Consumer<MlKitAnalyzer.Result> {
    override fun accept(result: MlKitAnalyzer.Result) {
        // Looks the result up by the detector held in lazyConfig; when that detector has no value,
        // the call ends.
        val text = result.getValue(pipeline.lazyConfig.value) ?: return
        // Only ever moves the state to NoBlur; blank text leaves it unchanged.
        if (text.text.isNotBlank()) pipeline.blurState.update { BlurStatus.NoBlur }
    }
}
