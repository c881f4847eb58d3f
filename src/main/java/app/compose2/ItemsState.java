/*
 * Holds an ItemSnapshot that starts over an empty list and can be replaced, since the field is not
 * final.
 */
package app.compose2;

import app.sorting.ItemSnapshot;

public final class ItemsState {
    public ItemSnapshot items;

    public ItemsState() {
        this.items = new ItemSnapshot(kotlin.collections.CollectionsKt.emptyList());
    }
}
