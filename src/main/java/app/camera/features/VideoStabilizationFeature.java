/*
 * Publishes OFF as the shared default stabilization mode and returns fixed text from toString.
 */
package app.camera.features;

public final class VideoStabilizationFeature extends G.a_2 {

  public static final I.e_2 DEFAULT_MODE = I.e_2.OFF;

  @Override
  public final String toString() {
    I.e_2 mode = I.e_2.OFF;
    return "VideoStabilizationFeature(mode=PREVIEW)";
  }
}
