/*
 * Declares an empty abstract class implementing StateBase without adding any members of its own.
 */
package app.tools.dynamic;

import app.challenges.StateBase;

public abstract class ToolNavEntry implements StateBase {
}
