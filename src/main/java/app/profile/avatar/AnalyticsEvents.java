package app.profile.avatar;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class AnalyticsEvents {

  /**
   * The boolean and the int are passed straight to ComposableLambda; only this lambda is kept in a
   * field.
   */
  public static final ComposableLambda TOOL_EVENT = ComposableLambdaKt.composableLambdaInstance(248597329, false, ComposeLambdaSwitch.ANIMATED_VISIBILITY);

  static {
    // A second lambda is created but not kept.
    ComposableLambdaKt.composableLambdaInstance(-1896952824, false, ComposeLambdaSwitch.SHARED_TRANSITION);
  }
}
