package app.sorting;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class ItemSnapshot {
    /**
     * Shared snapshot built from an empty list; reuse it rather than building new empty ones.
     */
    public static final ItemSnapshot empty = new ItemSnapshot(CollectionsKt.emptyList());
    public final List items;

    public ItemSnapshot(List source) {
        // Items are taken from source once at construction; later changes to source are not seen
        // here.
        this.items = CollectionsKt.toList(source);
    }
}
