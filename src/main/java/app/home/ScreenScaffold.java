package app.home;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.ProvidedValue;
import androidx.compose.runtime.RecomposeScopeImplKt;

import analytics.AnalyticsRouter;
import analytics.LazyHolder;

import app.compose4.SessionState;

import app.deeplink.DeeplinkHandler;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import statusbar.PermissionStatusChecks;

import treescreen.TreeScreenHost;

/**
 * This is the outer scaffold. It applies the status bar effect, provides analytics, nests
 * ComposeScreenContent, and may show the tree screen.
 */
public final class ScreenScaffold implements Function2  {

    public final boolean showStatusBar;

    public final AnalyticsRouter navigator;

    public final UserSessionViewState mainContent;

    public final Q0.P2_2 theme;

    public final androidx.navigation.NavHostController session;

    public final SessionState onAction;

    public final Function1 onBack;

    public final DeeplinkHandler settings;

    public final boolean enabled;

  public ScreenScaffold(boolean showStatusBar,
				 AnalyticsRouter  navigator,
			           UserSessionViewState mainContent,
			                        Q0.P2_2 theme,
			                        androidx.navigation.NavHostController session,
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
    Composer currentComposer = (Composer) composer;

    int changed = ((Number) integer).intValue();

    int skipBits = changed & 3;

    // Composes only when the composer cannot skip this group.
    if (skipBits != 2 ||
      !((ComposerImpl) currentComposer).getSkipping())
    {
      boolean showStatusBar  = this.showStatusBar;
	  PermissionStatusChecks.StatusBarEffect(0, 0L, currentComposer,
	                                               showStatusBar);



      // The analytics router is bound to a provided value so descendants can read it. The field
      // named navigator holds that router.
      final ProvidedValue providedAnalytics =
    		  LazyHolder.sharedInstance.provides(this.navigator);

      boolean enabled = this.enabled;

      // The constant is a fixed remember key. The fields are passed positionally, so
      // ComposeScreenContent sees session as its navigator and onAction as its session.
      androidx.compose.runtime.internal.ComposableLambda content =
        androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(
            1951807433, true,
            new ComposeScreenContent(
                          this.theme, this.session, this.onAction, this.onBack, this.settings, enabled),
            currentComposer, 54);

      // The tree screen is composed after the provided content, so it is drawn above that content
      // whenever forceUpdateNeeded is set.
      androidx.compose.runtime.CompositionLocalKt.CompositionLocalProvider(
          providedAnalytics, content,
          currentComposer, 56);
      if (this.mainContent.forceUpdateNeeded)
        TreeScreenHost.showTreeScreen( currentComposer, 0 );
    }
    else {
      ((ComposerImpl) currentComposer).skipToGroupEnd();
    }
    return Unit.INSTANCE;
  }
}
