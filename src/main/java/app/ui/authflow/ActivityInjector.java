/*
 * Runs per-activity setup when called with a ComponentActivity, and kind picks the activity type.
 * Kinds 0 to 2 cast the held activity to AuthActivity, LaunchActivity or UserSessionActivity. They
 * run at most once per instance by testing and setting its injected flag. Only the
 * UserSessionActivity branch fills fields: app-wide objects come from the app-level component and
 * sessionState and sessionRepository from the activity's own component. Any other kind works on
 * the held g_2 through its f() delegate and its saved-state registry.
 */
package app.ui.authflow;

import androidx.activity.ComponentActivity;

import analytics.AnalyticsRouter;

import app.ads.AdManagerStarter;
import app.ads.AdSettingsStore;
import app.analytics2.AppsFlyerTracker;
import app.braze.BrazeManager;
import app.capture.AnalyticsHub;
import app.compose4.SessionState;
import app.coroutines.DispatcherProvider;
import app.deeplink.DeeplinkHandler;
import app.di.AppComponent;
import app.di.ComponentImpl;
import app.di2.AppModule;
import app.featureflags.FeatureFlagResolver;
import app.launch.LaunchActivityComponent;
import app.session.SessionRepository;
import app.session.UserSessionActivityInjector;

import co.landero.luzia.ui.activity.auth.AuthActivity;
import co.landero.luzia.ui.activity.launch.LaunchActivity;
import co.landero.luzia.ui.activity.session.UserSessionActivity;

import g.b_2;

import k.g_2;
import k.k_2;

public final class ActivityInjector implements b_2 {
    public final int kind;
    public final g_2 activity;

    /**
     * For kinds 0 to 2, kind must match the real class of activity, or the cast in a throws
     * ClassCastException.
     */
    public ActivityInjector(g_2 activity, int i) {
        this.kind = i;
        this.activity = activity;
    }

    @Override
    public final void a(ComponentActivity componentActivity) {
        switch (this.kind) {
            case 0:
                AuthActivity authActivity = (AuthActivity) this.activity;
                // Setting injected before anything else means later calls on the same activity
                // skip this block.
                if (!authActivity.injected) {
                    authActivity.injected = true;
                    ((AuthActivityComponent) authActivity.generatedComponent()).getClass();
                }
                break;
            case 1:
                LaunchActivity launchActivity = (LaunchActivity) this.activity;
                if (!launchActivity.injected) {
                    launchActivity.injected = true;
                    ((LaunchActivityComponent) launchActivity.generatedComponent()).getClass();
                }
                break;
            case 2:
                UserSessionActivity userSessionActivity = (UserSessionActivity) this.activity;
                if (!userSessionActivity.injected) {
                    userSessionActivity.injected = true;
                    // The generated component is cast first to UserSessionActivityInjector and
                    // then to ComponentImpl. Its appComponent field gives the app-wide providers
                    // used below.
                    ComponentImpl componentImpl = (ComponentImpl) (UserSessionActivityInjector) userSessionActivity.generatedComponent();
                    AppComponent appComponent = componentImpl.appComponent;
                    // analyticsRouterProvider.get() is called separately for this field, for
                    // AnalyticsHub and for DeeplinkHandler. Whether they share one router depends
                    // on how that provider is scoped.
                    userSessionActivity.analyticsRouter = (AnalyticsRouter) appComponent.analyticsRouterProvider.get();
                    userSessionActivity.featureFlagResolver = (FeatureFlagResolver) appComponent.featureFlagResolverProvider.get();
                    // AnalyticsHub and AppsFlyerTracker are built anew on each injection, each
                    // with the dispatcher from DispatcherProvider, rather than taken from a
                    // provider.
                    userSessionActivity.analyticsHub = new AnalyticsHub((AnalyticsRouter) appComponent.analyticsRouterProvider.get(), DispatcherProvider.dispatcher());
                    // The ad settings read from the store go through AppModule.provideAdSettings
                    // before AdManagerStarter receives them.
                    userSessionActivity.adManagerStarter = new AdManagerStarter(AppModule.provideAdSettings((AdSettingsStore) appComponent.adSettingsStoreProvider.get()));
                    userSessionActivity.sessionState = (SessionState) componentImpl.sessionStateProvider.get();
                    userSessionActivity.appsFlyerTracker = new AppsFlyerTracker(appComponent.trackerConfig(), DispatcherProvider.dispatcher());
                    userSessionActivity.deeplinkHandler = new DeeplinkHandler((AnalyticsRouter) appComponent.analyticsRouterProvider.get());
                    userSessionActivity.brazeManager = (BrazeManager) appComponent.brazeManagerProvider.get();
                    userSessionActivity.sessionRepository = (SessionRepository) componentImpl.sessionRepositoryProvider.get();
                }
                break;
            default:
                // For any other kind, d() and then g() are called on the delegate from f(), with
                // the "androidx:appcompat" key passed to the saved-state registry's a method
                // between them.
                g_2 activity2 = this.activity;
                k_2 delegate = activity2.f();
                delegate.d();
                activity2.getSavedStateRegistry().a("androidx:appcompat");
                delegate.g();
                break;
        }
    }
}
