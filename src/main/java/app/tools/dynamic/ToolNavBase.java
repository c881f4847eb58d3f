/*
 * Declares an empty abstract class with no fields or methods.
 */
package app.tools.dynamic;

public abstract class ToolNavBase {
}
