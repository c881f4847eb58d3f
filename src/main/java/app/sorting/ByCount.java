/*
 * Declares the shared ByCount option, third in SortOption.all.
 */
package app.sorting;

public final class ByCount extends SortOption {
    public static final ByCount instance = new ByCount();
}
