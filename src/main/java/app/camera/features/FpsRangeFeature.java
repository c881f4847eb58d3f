/*
 * Publishes a shared 30-to-30 default frame-rate range and returns fixed text from toString.
 */
package app.camera.features;

import android.util.Range;

public final class FpsRangeFeature extends G.a_2 {

  public static final Range DEFAULT_RANGE = new Range(Integer.valueOf(30), Integer.valueOf(30));

  @Override
  public final String toString() {
    return "FpsRangeFeature(minFps=60, maxFps=60)";
  }
}
