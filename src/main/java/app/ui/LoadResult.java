/*
 * An empty abstract base with no members; InvalidLoadResult is one of its subtypes.
 */
package app.ui;

public abstract class LoadResult {
}
