/*
 * Holds five option lists and two lazily flattened views of the two pending lists.
 */
package widget;

import java.util.List;

import lazy.Lazies;
import lazy.LazyValue;

public final class Registry {
    public List pendingA;
    public List pendingB;
    public final LazyValue flatA;
    public final List headerA;
    public final List importA;
    public final List keyA;
    public final LazyValue flatB;

    public Registry(List headerA, List importA, List keyA, List pendingA, List pendingB) {
        this.headerA = headerA;
        this.importA = importA;
        this.keyA = keyA;
        this.pendingA = pendingA;
        this.pendingB = pendingB;
        // The lazies read pendingA and pendingB when first accessed, not at construction, and then
        // replace them; this is why those two fields are not final.
        this.flatA = Lazies.create(new ListFlattener(this, 0));
        this.flatB = Lazies.create(new ListFlattener(this, 1));
    }
}
