/*
 * Abstract base whose subclasses take on the StateBase contract and get no members of their own.
 */
package app.chat.actions;

import app.challenges.StateBase;

public abstract class PreviewHost implements StateBase {
}
