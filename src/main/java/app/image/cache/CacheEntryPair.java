/*
 * Holds a BitmapCacheListener and a Loader together in two final fields, with no behaviour of its
 * own.
 */
package app.image.cache;

import app.image.load.Loader;

public final class CacheEntryPair {
    public final BitmapCacheListener key;
    public final Loader loader;

    public CacheEntryPair(BitmapCacheListener bitmapCacheListener, Loader loader) {
        this.key = bitmapCacheListener;
        this.loader = loader;
    }
}
