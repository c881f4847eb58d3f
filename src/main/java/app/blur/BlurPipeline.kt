/*
 * Holds the state shared with BlurAnalyzer: the frame counter, the blur status flow, and lazily
 * created text recognition and analyzer objects. BlurAnalyzer reads and advances frameCount
 * itself.
 */
package app.blur

import androidx.camera.core.ImageAnalysis
import app.featureflags.FeatureFlagResolver
import com.google.mlkit.vision.text.TextRecognition
import com.google.mlkit.vision.text.latin.TextRecognizerOptions
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class BlurPipeline(
    val featureFlagManager: FeatureFlagResolver,
    val blurryImageHandler: BlurryImageHandler,
) {

    /**
     * Keeping only the latest frame means frames that arrive during a slow analysis are dropped
     * rather than queued.
     */
    val imageAnalysis: ImageAnalysis = ImageAnalysis.Builder()
        .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
        .build()
    var frameCount = 0
    val executor: ExecutorService = Executors.newFixedThreadPool(2)
    /**
     * Starts as Initial; the blur check sets Blurry and the text recognizer NoBlur.
     */
    val blurState = MutableStateFlow<BlurStatus>(BlurStatus.Initial)
    val lazyConfig =
        lazy { TextRecognition.getClient(TextRecognizerOptions.DEFAULT_OPTIONS) }
    /**
     * Built on first access, with index 0 passed to LazyProviderFunction.
     */
    val analyzer =
        lazy(LazyProviderFunction(this, 0))

    val analyzerDelegate = lazy(LazyProviderFunction(this, 1))
    val stateFlow = blurState.asStateFlow()

}
