/*
 * Abstract type whose subclasses supply a Drawable and an ImageRequest.
 */
package coil.request;

import android.graphics.drawable.Drawable;

public abstract class ImageResult
{
  public abstract Drawable drawable();

  public abstract ImageRequest request();
}
