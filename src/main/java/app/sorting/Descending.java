/*
 * Declares the shared Descending option, first in SortOption.all.
 */
package app.sorting;

public final class Descending extends SortOption {
    public static final Descending instance = new Descending();
}
