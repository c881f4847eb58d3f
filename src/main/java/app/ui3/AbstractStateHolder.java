/*
 * An empty abstract base that makes its subclasses StateBase implementations.
 */
package app.ui3;

import app.challenges.StateBase;

public abstract class AbstractStateHolder implements StateBase {
}
