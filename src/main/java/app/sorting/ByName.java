/*
 * Declares the shared ByName option, fourth in SortOption.all.
 */
package app.sorting;

public final class ByName extends SortOption {
    public static final ByName instance = new ByName();
}
