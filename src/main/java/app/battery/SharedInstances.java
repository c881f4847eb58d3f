/*
 * Holds one static SharedInstances and one H_2 built with 3, both created when the class
 * initializes.
 */
package app.battery;

import Ah.H_2;

public final class SharedInstances {
  public static final SharedInstances instance = new SharedInstances();
  public static final H_2 sharedRunner = new H_2(3);
}
