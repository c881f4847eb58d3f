/*
 * Value holder for a bitmap, its extras map and an int size; BitmapLruCache uses size as the entry
 * weight and forwards all three when an entry is removed.
 */
package app.image.cache;

import android.graphics.Bitmap;

import java.util.Map;

public final class CachedBitmap {
    public final Bitmap bitmap;
    public final Map extras;
    public final int size;

    public CachedBitmap(Bitmap bitmap, Map map, int size) {
        this.bitmap = bitmap;
        this.extras = map;
        this.size = size;
    }
}
