package app.blur;

import callback.PipelineCallback;

import java.util.List;
import java.util.concurrent.ExecutorService;

import kotlin.collections.C;

import analysis.AnalyzerDelegate;

public final class LazyProviderFunction implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final BlurPipeline owner;

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        BlurPipeline blurPipeline = this.owner;
        // Kind 0 builds the analyzer delegate; every other value builds a BlurAnalyzer.
        switch (this.kind) {
            case 0:
                // Reads the lazy config here, so it is resolved only when this provider is
                // invoked.
                List list = C.c((Kk.g_2) blurPipeline.lazyConfig.getValue());
                PipelineCallback function = new PipelineCallback(blurPipeline, 1);
                ExecutorService executor = blurPipeline.executor;
                return new AnalyzerDelegate(list, executor, function);
            default:
                return new BlurAnalyzer(blurPipeline);
        }
    }

    public LazyProviderFunction(BlurPipeline blurPipeline, int i) {
        this.kind = i;
        this.owner = blurPipeline;
    }
}
