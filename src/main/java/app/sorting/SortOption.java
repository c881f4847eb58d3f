package app.sorting;

import java.util.List;

import kotlin.collections.D_2;

public abstract class SortOption {
    /**
     * Order here is the listed order of options; reordering changes what callers see.
     */
    public static final List all = D_2.k(new SortOption[]{Descending.instance, ByDate.instance, ByCount.instance, ByName.instance, Ascending.instance, ByOwner.instance});
}
