/*
 * Holds two shared Hs.B0_2 instances: SINGLE is built with 0 and MULTI with 1.
 */
package app.continuation3;

public final
class ModeConstants {
  public static final Hs.B0_2 MULTI;
  public static final Hs.B0_2 SINGLE;

  static {
    SINGLE = new Hs.B0_2(0);
    MULTI = new Hs.B0_2(1);
  }
}
