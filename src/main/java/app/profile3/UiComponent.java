/*
 * Abstract base for UI components that plugs them into StateBase; it adds no members.
 */
package app.profile3;

import app.challenges.StateBase;

public abstract class UiComponent implements StateBase {
}
