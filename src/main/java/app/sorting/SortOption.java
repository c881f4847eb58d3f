/*
 * Sets the base type of the sort options and lists their six shared instances in a fixed order,
 * with Descending first and ByOwner last.
 */
package app.sorting;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class SortOption {
    public static final List all = CollectionsKt.listOf(new SortOption[]{Descending.instance, ByDate.instance, ByCount.instance, ByName.instance, Ascending.instance, ByOwner.instance});
}
