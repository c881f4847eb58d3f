/*
 * E_2 subclass that weighs each entry by its CachedBitmap size and, whenever entryRemoved runs,
 * hands the old value's bitmap, extras and size to the Loader in listener.target.
 */
package app.image.cache;

import app.image.load.Loader;
import app.work.model.FileManager;

public final class BitmapLruCache extends app.collections.E_2 {
    public final FileManager listener;

    public BitmapLruCache(int maxSize, FileManager fileManager) {
        super(maxSize);
        this.listener = fileManager;
    }

    @Override
    public final void entryRemoved(boolean evicted, Object key, Object oldValue, Object newValue) {
        EditMode editMode = (EditMode) key;
        CachedBitmap cachedBitmap = (CachedBitmap) oldValue;
        ((Loader) this.listener.target).set(editMode, cachedBitmap.bitmap, cachedBitmap.extras, cachedBitmap.size);
    }

    @Override
    public final int sizeOf(Object key, Object value) {
        EditMode editMode = (EditMode) key;
        return ((CachedBitmap) value).size;
    }
}
