/*
 * Presents loaded items padded with null placeholders: offset leading slots, the items, then
 * endOffset trailing slots.
 */
package app.ui

import java.util.ArrayList

public class ItemSnapshotList<T : Any>
public constructor(
    val items: ArrayList<T?>,
    val offset: Int,
    val endOffset: Int
) : AbstractList<T?>() {

    public override val size: Int get() = items.size + offset + endOffset

    /**
     * Returns null for placeholder positions before and after the loaded items.
     */
    public override fun get(index: Int): T? {
        // With 3 items, offset 2 and endOffset 1, size is 6. Indices 0-1 and 5 give null, 2-4 give
        // items 0-2, and 6 or -1 throw.
        if (index < 0 || index >= offset) {
            if (index < items.size + offset && offset <= index)
                return items[index - offset]

            if (index >= size || items.size + offset > index)
                throw IndexOutOfBoundsException(
                    "Illegal attempt to access index $index in ItemSnapshotList of size $size"
                )
        }
        return null
    }
}
