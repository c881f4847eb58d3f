/*
 * Declares the shared ByDate option, second in SortOption.all.
 */
package app.sorting;

public final class ByDate extends SortOption {
    public static final ByDate instance = new ByDate();
}
