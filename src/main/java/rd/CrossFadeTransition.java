/*
 * Runs a crossfade for one load result with a fixed duration. transition first rejects results
 * that carry an image override. Otherwise it builds a CrossfadeImage from the request's scale and
 * the duration, with its boolean flag false only for a LoadSuccess whose placeholder was cached.
 * It then converts the image through ImageConverters for either a success or a failure.
 */
package rd;

import Hc.CrossfadeImage;

import Tc.ImageConverters;

import Uc.ImageTarget;

import kotlin.NoWhenBranchMatchedException;

import ld.LoadFailure;
import ld.LoadResult;
import ld.LoadSuccess;

import md.ScaleMode;

public final class CrossFadeTransition implements Transition {
    public final ImageTarget target;
    public final LoadResult dataSource;
    public final int durationMillis;

    public CrossFadeTransition(ImageTarget target, LoadResult result, int durationMillis) {
        this.target = target;
        this.dataSource = result;
        this.durationMillis = durationMillis;
        // The duration is checked here as well as in CrossFadeFactory, so building this directly
        // with 0 or a negative value also throws.
        if (durationMillis <= 0) {
            throw new IllegalArgumentException("durationMillis must be > 0.".toString());
        }
    }

    @Override
    public void transition() {
        // getClass only dereferences target, so a null target throws NullPointerException before
        // any work is done.
        this.target.getClass();
        LoadResult result = this.dataSource;
        // A non-null image override skips every branch and ends in the
        // UnsupportedOperationException at the bottom.
        if (result.getImageOverride() == null) {
            ScaleMode scale = result.getRequest().scale;
            // Fade in from the start unless the placeholder came from the cache.
            if (!(result instanceof LoadSuccess) || !((LoadSuccess) result).placeholderCached) {
                CrossfadeImage crossfade = new CrossfadeImage(scale, this.durationMillis, true);
                if (result instanceof LoadSuccess) {
                    ImageConverters.toImage(crossfade);
                    return;
                } else {
                    if (result instanceof LoadFailure) {
                        ImageConverters.toImage(crossfade);
                        return;
                    }
                    // LoadResult subtypes other than LoadSuccess and LoadFailure end here.
                    throw new NoWhenBranchMatchedException();
                }
            }
            // Reached only by a LoadSuccess with placeholderCached true, because every other
            // result returned or threw above.
            CrossfadeImage crossfade2 = new CrossfadeImage(scale, this.durationMillis, false);
            if (result instanceof LoadSuccess) {
                ImageConverters.toImage(crossfade2);
                return;
            } else {
                if (result instanceof LoadFailure) {
                    ImageConverters.toImage(crossfade2);
                    return;
                }
                throw new NoWhenBranchMatchedException();
            }
        }
        // Thrown for any result with an image override, whatever its subtype.
        throw new UnsupportedOperationException();
    }
}
