/*
 * Composable body that ScreenScaffold builds. When the composer does not let it skip, it wraps a
 * RouteComposable under a fixed key. The RouteComposable is built from the navigator, session,
 * action callback, deeplink handler and enabled flag. It then hands that content, together with
 * the theme, to ColumnIndexes.provideContent. The theme reaches only provideContent, never the
 * route.
 */
package app.home;

import T0.k_2;
import T0.o_2;

import app.compose4.SessionState;

import deeplink.DeeplinkHandler;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import layout.ColumnIndexes;

public final class ComposeScreenContent implements Function2 {

  public final Q0.P2_2 theme;

  public final x4.E_2 navigator;

  public final SessionState session;

  public final Function1 onAction;

  public final DeeplinkHandler settings;

  public final boolean enabled;


  public ComposeScreenContent(
                    Q0.P2_2 theme, x4.E_2 navigator,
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
    k_2 currentComposer = (k_2) composer;
    // Only the two lowest bits of the integer argument feed the skip check; for example 6 gives 2,
    // and 5 gives 1.
    int skipBits = (((Number) integer).intValue() & 3);

    // Composes only when the composer cannot skip this group.
    o_2 impl;
    // impl is assigned only when those bits equal 2, and that is the only way to reach the else
    // branch, so R() always has it.
    if (skipBits !=2 || !(impl =
      (o_2) currentComposer).B())
    {
    	DeeplinkHandler deeplinkHandler = this.settings;

    boolean enabled = this.enabled;
    x4.E_2 navigator =
    		this.navigator;
    SessionState session = this.session;
    Function1 onAction = this.onAction;

    b1.e_2 content =
      b1.f_2.c(
          -1993218101,
          new RouteComposable(
              navigator,
              session,
              onAction,
              deeplinkHandler,
              enabled),
          currentComposer);

    ColumnIndexes.provideContent(
        this.theme, content, currentComposer,
        48);
  }
    else {
      impl.R();
    }
    return Unit.INSTANCE;
  }
}
