/*
 * Adds nothing to its parent but a toString that assembles constant text naming the capture output
 * format.
 */
package app.camera.features;

public final class ImageFormatFeature extends G.a_2 {
  @Override
  public final String toString() {
    StringBuilder builder = new StringBuilder();
    return builder.append("ImageFormatFeature(imageCaptureOutputFormat=")
        .append("JPEG_R")
        .append(')')
        .toString();
  }
}
