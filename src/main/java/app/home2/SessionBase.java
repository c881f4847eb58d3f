/*
 * Abstract base whose subclasses take on the StateBase contract and get no members of their own.
 */
package app.home2;

import app.challenges.StateBase;

public abstract class SessionBase implements StateBase {
}
