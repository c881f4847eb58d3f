/*
 * Holds a fresh, empty ArrayList per instance; the field is final, but the list itself stays
 * mutable.
 */
package app.compose2;

import java.util.ArrayList;

public final class ItemList {
    public final ArrayList values;

    public ItemList() {
        this.values = new ArrayList();
    }
}
