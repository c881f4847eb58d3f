/*
 * Maps a target and load result to a Transition; NONE gives no-op transitions.
 */
package rd;

import Uc.ImageTarget;

import ld.LoadResult;

public interface TransitionFactory {
    NoOpFactory NONE = new NoOpFactory();

    Transition create(ImageTarget target, LoadResult result);
}
