/*
 * Outer composable body for the home screen. Unless the composer lets it skip, it first runs the
 * status bar effect. It then gets a value from LazyHolder for the analytics router. It provides
 * that value through v_2.a around a ComposeScreenContent, which in turn builds the route. After
 * that content, it shows TreeScreenHost's screen when the main content state asks for a forced
 * update.
 */
package app.home;

import T0.k_2;
import T0.o_2;
import T0.t0_2;
import T0.v_2;

import analytics.AnalyticsRouter;
import analytics.LazyHolder;

import app.compose4.SessionState;

import deeplink.DeeplinkHandler;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import statusbar.PermissionStatusChecks;

import treescreen.TreeScreenHost;

public final class ScreenScaffold implements Function2  {

    public final boolean showStatusBar;

    /**
     * Holds the AnalyticsRouter handed to LazyHolder in invoke.
     */
    public final AnalyticsRouter navigator;

    public final UserSessionViewState mainContent;

    public final Q0.P2_2 theme;

    public final x4.E_2 session;

    public final SessionState onAction;

    public final Function1 onBack;

    public final DeeplinkHandler settings;

    public final boolean enabled;

  public ScreenScaffold(boolean showStatusBar,
				 AnalyticsRouter  navigator,
			           UserSessionViewState mainContent,
			                        Q0.P2_2 theme,
			                        x4.E_2 session,
					  SessionState onAction, Function1 onBack,
			                                   DeeplinkHandler settings,
                          boolean enabled) {
    super();
    this.showStatusBar = showStatusBar;
    this.navigator = navigator;
    this.mainContent = mainContent;
    this.theme = theme;
    this.session = session;
    this.onAction = onAction;
    this.onBack = onBack;
    this.settings = settings;
    this.enabled = enabled;
  }


  @Override
  public final Object invoke( Object composer, Object integer) {
    k_2 currentComposer = (k_2) composer;

    int changed = ((Number) integer).intValue();

    int skipBits = changed & 3;

    // Composes only when the composer cannot skip this group.
    if (skipBits != 2 ||
      !((o_2) currentComposer).B())
    {
      boolean showStatusBar  = this.showStatusBar;
	  // Runs first on every composition that is not skipped, with showStatusBar as the last
	  // argument after two fixed zeros.
	  PermissionStatusChecks.StatusBarEffect(0, 0L, currentComposer,
	                                               showStatusBar);



      final t0_2 providedAnalytics =
    		  LazyHolder.sharedInstance.a(this.navigator);

      boolean enabled = this.enabled;

      // Arguments shift one place: session becomes the content's navigator, onAction its session
      // and onBack its onAction.
      b1.e_2 content =
        b1.f_2.c(
            1951807433,
            new ComposeScreenContent(
                          this.theme, this.session, this.onAction, this.onBack, this.settings, enabled),
            currentComposer);

      v_2.a(
          providedAnalytics, content,
          currentComposer, 56);
      // Checked after the content on each composition that is not skipped; a null mainContent
      // throws NullPointerException here.
      if (this.mainContent.forceUpdateNeeded)
        TreeScreenHost.showTreeScreen( currentComposer, 0 );
    }
    else {
      ((o_2) currentComposer).R();
    }
    return Unit.INSTANCE;
  }
}
