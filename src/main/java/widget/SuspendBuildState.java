/*
 * Serves as the continuation frame for BuildResult.run. It holds the values run keeps across a
 * suspension and the value it is resumed with.
 */
package widget;

import app.image3.RenderConfig;
import app.image3.RequestLifecycle;
import coroutine.internal.ContinuationImpl;

public final class SuspendBuildState extends ContinuationImpl {
    public RenderConfig configState;
    public int labelBits;
    public RequestLifecycle loaderState;
    public Object resultState;
    public final BuildResult owner;
    public EmptyHolder registryState;
    public Renderable rendererState;

    public SuspendBuildState(BuildResult buildResult, ContinuationImpl continuation) {
        super(continuation);
        this.owner = buildResult;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The resume value is stored on the frame before run is re-entered.
        this.resultState = obj;
        // Flags the continuation as resumed before re-entering the suspended call.
        this.labelBits |= Integer.MIN_VALUE;
        // Re-enters run with null, 0 and this frame; the suspended marker or final result from run
        // goes straight back to the caller.
        return this.owner.run(null, 0, this);
    }
}
