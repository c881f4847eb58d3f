/*
 * Chooses the transition for a finished image load. Only a LoadSuccess that did not come from the
 * memory cache gets a CrossFadeTransition with the configured duration. Failures and memory-cache
 * hits get a NoOpTransition.
 */
package rd;

import Uc.ImageTarget;

import Wc.LoadSource;

import ld.LoadResult;
import ld.LoadSuccess;

public final class CrossFadeFactory implements TransitionFactory {
    public final int durationMillis;

    public CrossFadeFactory(int durationMillis) {
        this.durationMillis = durationMillis;
        // The field is set first, but any duration of zero or below, such as 0, throws
        // IllegalArgumentException.
        if (durationMillis <= 0) {
            throw new IllegalArgumentException("durationMillis must be > 0.".toString());
        }
    }

    @Override
    public Transition create(ImageTarget target, LoadResult result) {
        // Every non-success result, failures included, gets no animation.
        if (!(result instanceof LoadSuccess)) {
            return new NoOpTransition(target, result);
        }
        // Results served from the memory cache are shown without animation.
        if (((LoadSuccess) result).source == LoadSource.MEMORY_CACHE) {
            return new NoOpTransition(target, result);
        }
        return new CrossFadeTransition(target, result, this.durationMillis);
    }
}
