/*
 * A factory that returns a new NoOpTransition for every target and load result it is given.
 */
package rd;

import Uc.ImageTarget;

import ld.LoadResult;

public final class NoOpFactory implements TransitionFactory {
    @Override
    public Transition create(ImageTarget target, LoadResult result) {
        return new NoOpTransition(target, result);
    }
}
