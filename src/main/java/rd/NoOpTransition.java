/*
 * Pairs a target with a load result and shows it without any animation. transition accepts only a
 * LoadSuccess or a LoadFailure, reads that result's image, and dereferences the target.
 */
package rd;

import Tc.ImageData;

import Uc.ImageTarget;

import kotlin.NoWhenBranchMatchedException;

import ld.LoadFailure;
import ld.LoadResult;
import ld.LoadSuccess;

public final class NoOpTransition implements Transition {
    public final ImageTarget target;
    public final LoadResult dataSource;

    public NoOpTransition(ImageTarget target, LoadResult result) {
        this.target = target;
        this.dataSource = result;
    }

    @Override
    public void transition() {
        LoadResult result = this.dataSource;
        ImageTarget target = this.target;
        if (result instanceof LoadSuccess) {
            ImageData image = ((LoadSuccess) result).image;
            // getClass only dereferences target, so a null target throws NullPointerException.
            target.getClass();
        } else {
            // Any result that is neither LoadSuccess nor LoadFailure throws
            // NoWhenBranchMatchedException.
            if (!(result instanceof LoadFailure)) {
                throw new NoWhenBranchMatchedException();
            }
            ImageData image2 = ((LoadFailure) result).image;
            target.getClass();
        }
    }
}
