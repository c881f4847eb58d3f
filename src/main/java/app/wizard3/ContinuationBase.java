/*
 * Empty abstract base that only marks its subclasses as StateBase implementations.
 */
package app.wizard3;

import app.challenges.StateBase;

public abstract class ContinuationBase implements StateBase {
}
