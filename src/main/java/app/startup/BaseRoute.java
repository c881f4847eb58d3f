/*
 * An empty abstract base whose only role is to make its subclasses StateBase implementations.
 */
package app.startup;

import app.challenges.StateBase;

public abstract class BaseRoute implements StateBase {
}
