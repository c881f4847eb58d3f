/*
 * Abstract base for view states that adds no members to the StateBase contract.
 */
package app.language;

import app.challenges.StateBase;

public abstract class AbstractViewState implements StateBase {
}
