package app.home;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

import app.compose4.SessionState;

import app.deeplink.DeeplinkHandler;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import layout.ColumnIndexes;

public final class ComposeScreenContent implements Function2 {

  public final Q0.P2_2 theme;

  public final androidx.navigation.NavHostController navigator;

  public final SessionState session;

  public final Function1 onAction;

  public final DeeplinkHandler settings;

  public final boolean enabled;


  public ComposeScreenContent(
                    Q0.P2_2 theme, androidx.navigation.NavHostController navigator,
                     SessionState session, Function1 onAction,
                    DeeplinkHandler settings, boolean enabled) {
    super();
    this.theme = theme;
    this.navigator = navigator;
    this.session = session;
    this.onAction = onAction;
    this.settings = settings;
    this.enabled = enabled;
  }


  @Override
  public final Object invoke( Object composer, Object integer) {
    Composer currentComposer = (Composer) composer;
    // The low two bits of the change flags decide skipping. The value 2 means nothing changed.
    int skipBits = (((Number) integer).intValue() & 3);

    // Composes only when the composer cannot skip this group.
    ComposerImpl impl;
    // Skipping happens only when the bits are 2 and the composer reports it can skip. Otherwise
    // the composer is not cast at all.
    if (skipBits !=2 || !(impl =
      (ComposerImpl) currentComposer).getSkipping())
    {
    	DeeplinkHandler deeplinkHandler = this.settings;

    boolean enabled = this.enabled;
    androidx.navigation.NavHostController navigator =
    		this.navigator;
    SessionState session = this.session;
    Function1 onAction = this.onAction;

    // The constant is a fixed key for remembering this lambda. Changing it resets any remembered
    // state in the group.
    androidx.compose.runtime.internal.ComposableLambda content =
      androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(
          -1993218101, true,
          new RouteComposable(
              navigator,
              session,
              onAction,
              deeplinkHandler,
              enabled),
          currentComposer, 54);

    // The 48 is the change-flags argument for this call.
    ColumnIndexes.provideContent(
        this.theme, content, currentComposer,
        48);
  }
    else {
      // The skipped branch tells the composer to skip over this group.
      impl.skipToGroupEnd();
    }
    return Unit.INSTANCE;
  }
}
