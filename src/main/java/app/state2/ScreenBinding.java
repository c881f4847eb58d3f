/*
 * An abstract holder of two mutable public fields, host and store, for subclasses.
 */
package app.state2;

import player.Delay;
import tracks.DateField;

public abstract class ScreenBinding {

  public Delay host;
  public DateField store;
}
