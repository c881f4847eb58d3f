/*
 * Holds one static Paint, created at class load and shared by every user of the class.
 */
package image.decode;

import android.graphics.Paint;

public abstract class ImagePaints {
   // ANTI_ALIAS_FLAG | FILTER_BITMAP_FLAG
   public static final Paint filterPaint = new Paint(3);
}
