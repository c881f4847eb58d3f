/*
 * Event with no data, used through the shared instance. Every object of this class equals every
 * other and has the same fixed hash.
 */
package app.home;

public final class ShowOverlayLuziaInfoScreen extends ScreenEvent {
  public static final ShowOverlayLuziaInfoScreen instance = new  ShowOverlayLuziaInfoScreen();

  @Override
  public final int hashCode() {
    return 1238693805;
  }

  @Override
  public final String toString() {
    return "ShowOverlayLuziaInfoScreen";
  }

  @Override
  public final boolean equals(Object other) {
    return this == other || other instanceof ShowOverlayLuziaInfoScreen;
  }
}
