/*
 * Declares the shared Ascending option, fifth of six in SortOption.all.
 */
package app.sorting;

public final class Ascending extends SortOption {
    public static final Ascending instance = new Ascending();
}
