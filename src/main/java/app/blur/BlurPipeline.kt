package app.blur

import androidx.camera.core.ImageAnalysis
import app.chat.input.RouteProviderFactory
import app.featureflags.FeatureFlagResolver
import app.gamification.GamificationAdapter
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class BlurPipeline(
    val featureFlagManager: FeatureFlagResolver,
    val blurryImageHandler: GamificationAdapter,
) {

    /**
     * Keeping only the latest frame drops older frames while analysis is still busy.
     */
    val imageAnalysis: ImageAnalysis = ImageAnalysis.Builder()
        .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
        .build()
    /**
     * Read and written by the analyzer on each frame, cycling 0 to 29.
     */
    var frameCount = 0
    val executor: ExecutorService = Executors.newFixedThreadPool(2)
    /**
     * Starts as Initial and is set to NoBlur by the analyzer.
     */
    val blurState = MutableStateFlow<MessageListDefaults>(BlurStatus.Initial)
    val onFeatureFlagChanged =
        lazy(RouteProviderFactory(28))
    val analyzer =
        lazy(LazyProviderFunction(this, 0))

    val analyzerDelegate = lazy(LazyProviderFunction(this, 1))
    val stateFlow = blurState.asStateFlow()

}
