/*
 * Declares the shared ByOwner option, last of six in SortOption.all.
 */
package app.sorting;

public final class ByOwner extends SortOption {
    public static final ByOwner instance = new ByOwner();
}
