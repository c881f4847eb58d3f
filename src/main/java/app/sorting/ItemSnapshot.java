package app.sorting;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.collections.N_2;

public final class ItemSnapshot {
    /**
     * Shared snapshot built from N_2.a; reuse it rather than building new empty ones.
     */
    public static final ItemSnapshot empty = new ItemSnapshot(N_2.a);
    public final List items;

    public ItemSnapshot(N_2 source) {
        // Items are taken from source once at construction; later changes to source are not seen
        // here.
        this.items = CollectionsKt.y0(source);
    }
}
