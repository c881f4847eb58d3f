/*
 * Contract for trimming by an int level, looking up a YearKey by EditMode, and storing a bitmap
 * with a map under an EditMode.
 */
package app.image.cache;

import android.graphics.Bitmap;

import java.util.Map;

public interface BitmapCacheListener
{
    public void trim(int level);
    public YearKey get(EditMode editMode);
    public void set(EditMode editMode, Bitmap bitmap, Map map);
}
