/*
 * Gives the Robolectric route tests their shared harness. RouteTestApp builds the app's dependency
 * graph without its start-up work, and RouteHostActivity hosts the navigation graph at the Profile
 * route. RouteTestSettings is a JUnit rule that points the graph at an ApiStubServer through
 * system properties and undoes them after the test, and recordFilteredEvents swaps the analytics
 * router's Facebook tracker for a recorder. The rule's before() must run before the activity is
 * built, because the graph reads those properties when it is built. Its after() returns the last
 * host to Profile before it clears the properties and closes the server.
 */
package channel

import analytics.AnalyticsRouter
import android.app.Application
import android.os.Bundle
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.remember
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import app.compose4.SessionState
import app.deeplink.DeeplinkHandler
import app.di.AppComponent
import app.util.ContextHelper
import co.landero.luzia.core.navigation.usersession.Profile
import com.google.firebase.FirebaseApp
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import org.junit.rules.ExternalResource
import org.robolectric.Shadows.shadowOf
import stubserver.ApiStubServer

/** The application's real graph, without LuziaApplication's start-up work. */
class RouteTestApp : Application(), GeneratedComponentManager<Any> {
    /**
     * Lazy, so the graph is built on the first generatedComponent() call, after the application
     * exists, and that single instance answers every later call.
     */
    private val component by lazy { AppComponent(ContextHelper(this, 3)) }
    override fun generatedComponent(): Any = component
    override fun onCreate() {
        super.onCreate()
        // Robolectric binds no services, so Firebase Sessions' lifecycle client fails on its own
        // background thread; with no default handler Crashlytics' handler would end the JVM.
        Thread.setDefaultUncaughtExceptionHandler { thread, e -> System.err.println("uncaught in $thread: $e") }
        // The graph's analytics router reports to Firebase; Robolectric runs no FirebaseInitProvider.
        FirebaseApp.initializeApp(this)
    }
}

/** Hosts the app's navigation graph (ChannelConfig) from the Profile route; view models come from the graph. */
class RouteHostActivity : ComponentActivity(), GeneratedComponentManager<Any> {
    /**
     * Created on first use; generatedComponent() forwards to it, so the activity's components are
     * derived from the application's graph.
     */
    private val components by lazy { ActivityComponentManager(this) }
    /**
     * Assigned inside setContent during the first composition, so it is set once Robolectric's
     * setup() has returned.
     */
    lateinit var navController: NavHostController
    override fun generatedComponent(): Any = components.generatedComponent()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Recorded so RouteTestSettings.after can bring this host back to Profile; each new host
        // overwrites it.
        current = this
        setContent {
            // rememberNavController hands back the same controller on recomposition, so the field
            // keeps the same instance.
            navController = rememberNavController()
            // Starts the graph at Profile with a remembered SessionState, a no-op lambda, and a
            // deep-link handler whose analytics router has an empty provider list.
            ChannelConfig.Content(navController, remember { SessionState() }, {}, DeeplinkHandler(AnalyticsRouter(emptyList())), true, Profile)
        }
    }

    companion object {
        /** The last host started: a test that ends elsewhere than at Profile (Signup's animation runs forever) goes back to it through [RouteTestSettings]. */
        var current: RouteHostActivity? = null
    }
}

/**
 * The settings the graph reads when it is built: the API at the stand-in server, and the analytics
 * key and Google web client id the secure storage falls back to under Robolectric (the server takes
 * ID tokens issued for that client id). A test that signs in with Google sets the device's account
 * (testsupport.GoogleAccountSheet); it is cleared after the test.
 */
class RouteTestSettings : ExternalResource() {
    /**
     * Set in before(); tests read its baseUrl and request log, and after() closes it.
     */
    lateinit var server: ApiStubServer

    /**
     * JUnit runs this before the test body, so the properties exist when Robolectric.buildActivity
     * builds the graph; the server accepts tokens for the same client id the key property names.
     */
    override fun before() {
        server = ApiStubServer(googleClientId = "test-web-client")
        System.setProperty("luzia.api.baseUrl", server.baseUrl)
        System.setProperty("luzia.key.KEY_AMPLITUDE", "test")
        System.setProperty("luzia.key.KEY_GOOGLE_WEB_CLIENT_ID", "test-web-client")
    }

    /**
     * ExternalResource runs this after the test even when the test fails. A host left away from
     * Profile is popped back to Profile (Profile kept), then up to 300 main-looper tasks are run
     * one at a time; a bounded count ends even while work keeps being posted, where idling the
     * looper would not.
     */
    override fun after() {
        RouteHostActivity.current?.takeIf { it.navController.currentDestination?.hasRoute(Profile::class) == false }?.let {
            it.navController.popBackStack<Profile>(inclusive = false)
            repeat(300) { shadowOf(Looper.getMainLooper()).runOneTask() }
        }
        // Cleared so the next test does not reach this test's host.
        RouteHostActivity.current = null
        System.clearProperty("luzia.api.baseUrl")
        System.clearProperty("luzia.key.KEY_AMPLITUDE")
        // Also clears the web client id a test may have overridden and the Google account name and
        // email a sign-in test may have set.
        for (key in listOf("luzia.key.KEY_GOOGLE_WEB_CLIENT_ID", testsupport.GoogleAccountSheet.NAME, testsupport.GoogleAccountSheet.EMAIL)) System.clearProperty(key)
        // Closed last, after the host has had its tasks run.
        server.close()
    }
}

/**
 * Swaps the graph router's Facebook tracker (Robolectric starts no Facebook SDK, so its logger
 * throws) for one that records the filtered events it is sent.
 */
fun AppComponent.recordFilteredEvents(): MutableList<Any> {
    // Filled by the proxy on each setCustomerId call; the caller keeps this list and reads it
    // later.
    val seen = mutableListOf<Any>()
    // A dynamic proxy implementing AnalyticsTracker. getConfig answers FACEBOOK, setCustomerId
    // adds its first argument to seen, and every other method returns null.
    val recorder = java.lang.reflect.Proxy.newProxyInstance(javaClass.classLoader, arrayOf(app.analytics2.AnalyticsTracker::class.java)) { _, m, a ->
        if (m.name == "getConfig") analytics.ProviderType.FACEBOOK else { if (m.name == "setCustomerId") seen.add(a[0]); null }
    }
    // Cast to the concrete class because its private providers field is read by reflection below.
    val router = analyticsRouterProvider.get() as AnalyticsRouter
    // The field is private, so access is forced; the list is changed in place, so the existing
    // router uses the recorder without being rebuilt.
    @Suppress("UNCHECKED_CAST") val providers = AnalyticsRouter::class.java.getDeclaredField("providers").apply { isAccessible = true }.get(router) as MutableList<Any>
    // The recorder takes the FacebookAnalyticsTracker's own index, so the other trackers keep
    // their order; the router must hold such a tracker, because indexOfFirst gives -1 otherwise
    // and the assignment throws.
    providers[providers.indexOfFirst { it is app.analytics2.FacebookAnalyticsTracker }] = recorder
    return seen
}
