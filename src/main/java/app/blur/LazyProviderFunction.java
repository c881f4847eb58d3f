/*
 * Builds a BlurPipeline's image analyzer on demand, choosing the kind by an integer fixed at
 * construction: 0 gives an ML Kit analyzer, and any other value gives a BlurAnalyzer.
 */
package app.blur;

import androidx.camera.core.ImageAnalysis;
import androidx.camera.mlkit.vision.MlKitAnalyzer;

import callback.PipelineCallback;

import com.google.mlkit.vision.interfaces.Detector;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;

public final class LazyProviderFunction implements kotlin.jvm.functions.Function0<ImageAnalysis.Analyzer> {
    /**
     * Only 0 gets special handling in invoke; every other value falls to the default branch.
     */
    public final int kind;
    public final BlurPipeline owner;

    @Override // kotlin.jvm.functions.Function0
    public final ImageAnalysis.Analyzer invoke() {
        BlurPipeline blurPipeline = this.owner;
        switch (this.kind) {
            case 0:
                // The one detector comes from the pipeline's lazy config, and ML Kit delivers its
                // results to a PipelineCallback on the pipeline executor in original image
                // coordinates.
                List<Detector<?>> list = Collections.singletonList(blurPipeline.getLazyConfig().getValue());
                PipelineCallback function = new PipelineCallback(blurPipeline);
                ExecutorService executor = blurPipeline.getExecutor();
                return new MlKitAnalyzer(list, ImageAnalysis.COORDINATE_SYSTEM_ORIGINAL, executor, function);
            default:
                return new BlurAnalyzer(blurPipeline);
        }
    }

    public LazyProviderFunction(BlurPipeline blurPipeline, int i) {
        this.kind = i;
        this.owner = blurPipeline;
    }
}
