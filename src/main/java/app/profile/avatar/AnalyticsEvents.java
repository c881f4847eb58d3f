package app.profile.avatar;

import composition.ComposableLambda;

public abstract class AnalyticsEvents {

  /**
   * The boolean and the int are passed straight to ComposableLambda; only this lambda is kept in a
   * field.
   */
  public static final ComposableLambda TOOL_EVENT = new ComposableLambda(ComposeLambdaSwitch.ANIMATED_VISIBILITY, false, 248597329);

  static {
    // A second lambda is created but not kept.
    new ComposableLambda(ComposeLambdaSwitch.SHARED_TRANSITION, false, -1896952824);
  }
}
