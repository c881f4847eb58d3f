/*
 * Runs the Settings route's items end to end in a Robolectric host. Each test reaches the graph's
 * AppComponent and replaces the analytics router's first tracker with a proxy that records one
 * kind of call, so tests can assert what the screens reported. The settings helper opens a route,
 * finds each given test tag in the activity window or the newest dialog's window, and types into
 * or clicks that node. Results are read back from the settings store, the message database, the
 * ApiStubServer or the next started activity, each inside a bounded polling loop that advances the
 * main looper between real sleeps. Flags are set as system properties around a test and cleared in
 * finally.
 */
package channel

import analytics.AnalyticsRouter
import analytics.ProviderType
import android.os.Looper
import app.analytics2.AnalyticsTracker
import app.di.AppComponent
import co.landero.luzia.core.navigation.usersession.Account
import co.landero.luzia.core.navigation.usersession.ReferralCode
import co.landero.luzia.core.navigation.usersession.Settings
import androidx.navigation.NavDestination.Companion.hasRoute
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import org.robolectric.shadows.ShadowDialog
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import analytics.AnalyticsParam
import analytics.ChatActionType
import app.db.migrations.KeyValueStore
import app.message.MessageEntity
import app.message.MessageType
import co.landero.fouundation.persistence.LuziaDatabase
import co.landero.luzia.core.navigation.usersession.model.SettingDestinations
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.first
import routing.ScopeMarker
import settings.SettingsRepository
import kotlinx.coroutines.runBlocking
import testsupport.signUpWithGoogle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import rb.SettingsSection

/**
 * The Settings route reports the settings screen to the graph's analytics; the Account route does not.
 * Its items: haptics, the overlay (flag on), clearing the chat history, contact us, deleting the account.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = RouteTestApp::class, sdk = [35])
class SettingsRouteTest {
    @get:Rule
    val settings = RouteTestSettings()

    @Test
    fun onlyTheSettingsRouteReportsTheSettingsScreen() {
        // setup() has run the first composition, so navController is ready before navigation
        // below.
        val activity = Robolectric.buildActivity(RouteHostActivity::class.java).setup().get()
        val component = (activity.application as RouteTestApp).generatedComponent() as AppComponent
        // The guest session is made before any screen opens; runCatching swallows any failure.
        runBlocking { runCatching { component.sessionRepository().createGuestSession(0) } }
        val seen = mutableListOf<Any>()
        // getConfig answers FIREBASE, trackDeepLink's first argument is kept, and every other call
        // returns null.
        val recorder = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AnalyticsTracker::class.java)) { _, m, a ->
            if (m.name == "getConfig") ProviderType.FIREBASE else { if (m.name == "trackDeepLink") seen.add(a[0]); null }
        }
        // The graph's router: its first tracker (Firebase) is swapped for the recorder.
        val router = component.analyticsRouterProvider.get() as AnalyticsRouter
        // The private providers field, read by forcing access.
        val providers = AnalyticsRouter::class.java.getDeclaredField("providers").apply { isAccessible = true }.get(router)
        @Suppress("UNCHECKED_CAST") (providers as MutableList<Any>)[0] = recorder
        val looper = shadowOf(Looper.getMainLooper())
        // A fixed wait rather than a poll: 20 rounds of a 20 ms sleep and at most 50 ready tasks
        // each, about 400 ms in all. It ends even when nothing is reported, which is what lets the
        // Account check pass on an empty list.
        fun settle() = repeat(20) { Thread.sleep(20); repeat(50) { if (!looper.isIdle) looper.runOneTask() } }

        activity.navController.navigate(Account)
        settle()
        // While Account was shown, nothing of type SettingsSection may have been reported.
        assertEquals(emptyList<Any>(), seen.filterIsInstance<SettingsSection>())
        activity.navController.navigate(Settings())
        // Waits for the first SettingsSection report instead of a fixed time.
        await { seen.filterIsInstance<SettingsSection>().firstOrNull() }
        // Exactly one SETTINGS report, so a repeated report on entry would fail this equality.
        assertEquals(listOf(SettingsSection.SETTINGS), seen.filterIsInstance<SettingsSection>())
    }

    /**
     * Polls get up to 200 times and returns its first non-null value, or null after about 10 s of
     * sleeping; each miss sleeps 50 ms and advances the looper 100 ms.
     */
    private fun <T> await(get: () -> T?): T? { repeat(200) { get()?.let { return it }; Thread.sleep(50); shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100)) }; return null }
    /**
     * Depth-first search of a view tree for the first view that is a Compose root, since a
     * dialog's window has no fixed child path to its Compose content.
     */
    private fun root(v: View?): RootForTest? =
        v as? RootForTest ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { root(g.getChildAt(it)) } }
    /**
     * Depth-first search that returns the first node whose TestTag equals tag, or null.
     */
    private fun find(n: SemanticsNode, tag: String): SemanticsNode? =
        if (n.config.getOrNull(SemanticsProperties.TestTag) == tag) n else n.children.firstNotNullOfOrNull { find(it, tag) }

    /** Opens [route] with the graph's Firebase tracker swapped for a recorder of chat actions; taps [tags] in turn. */
    private fun settings(route: Any, vararg tags: String, before: (AppComponent) -> Unit = {}): Pair<AppComponent, List<Pair<Any, Any?>>> {
        // Returns the component together with the (first, second) argument pairs of each
        // trackScreen call. The before hook runs on the component before the recorder is installed
        // and before navigation, so data it seeds is in place when the screen first loads.
        val activity = Robolectric.buildActivity(RouteHostActivity::class.java).setup().get()
        val component = (activity.application as RouteTestApp).generatedComponent() as AppComponent
        before(component)
        val seen = mutableListOf<Pair<Any, Any?>>()
        // trackScreen's first two arguments are kept as a pair; the tests compare them with an
        // action type and its parameter map.
        val recorder = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AnalyticsTracker::class.java)) { _, m, a ->
            if (m.name == "getConfig") ProviderType.FIREBASE else { if (m.name == "trackScreen") seen.add(a[0] to a[1]); null }
        }
        val router = component.analyticsRouterProvider.get() as AnalyticsRouter
        @Suppress("UNCHECKED_CAST") (AnalyticsRouter::class.java.getDeclaredField("providers").apply { isAccessible = true }.get(router) as MutableList<Any>)[0] = recorder
        val looper = shadowOf(Looper.getMainLooper())
        // 10 rounds of a 30 ms sleep and at most 50 ready tasks each, about 300 ms between steps.
        fun settle() = repeat(10) { Thread.sleep(30); repeat(50) { if (!looper.isIdle) looper.runOneTask() } }
        activity.navController.navigate(route)
        settle()
        // Null when the view holds no Compose root, so a missing dialog simply gives null.
        fun node(v: View?, tag: String) = root(v)?.let { find(it.semanticsOwner.unmergedRootSemanticsNode, tag) }
        for (tag in tags) {
            // The confirmations and the contact-us form are dialogs, in windows of their own.
            val node = await { node(activity.window.decorView, tag) ?: node(ShadowDialog.getLatestDialog()?.window?.decorView, tag) }!!
            // A node that takes SetText gets the fixed message typed in, and any other node is
            // clicked; the contact-us test expects this same text in EXTRA_TEXT.
            node.config.getOrNull(SemanticsActions.SetText)?.action?.invoke(AnnotatedString("The app is great")) ?: node.config[SemanticsActions.OnClick].action!!.invoke()
            settle()
        }
        // The component is handed back so tests can read the stores the screen wrote to.
        return component to seen
    }

    /**
     * A new repository over the graph's data store on each call, so reads see what the screen
     * saved.
     */
    private fun store(component: AppComponent) = SettingsRepository(component.appDataStoreProvider.get() as KeyValueStore)

    @Test
    fun hapticsToggleIsSavedAndReported() {
        val (component, seen) = settings(Settings(), "settingsHaptics")
        // Non-null only once a report has arrived and the stored preference reads true, so it
        // waits for both.
        await { seen.firstOrNull()?.takeIf { runBlocking { store(component).observePreference().first() } == true } }
        assertEquals(true, runBlocking { store(component).observePreference().first() })
        // One HapticFeedback report with Enable set to true, so a single tap is expected to turn
        // the setting on.
        assertEquals(listOf(ChatActionType.HapticFeedback to mapOf(AnalyticsParam.Enable to true)), seen)
    }

    @Test
    fun overlayToggleShowsWhileItsFlagIsOnAndIsSaved() {
        // Set before the host is built and cleared in finally, so later tests in the same JVM run
        // with the flag unset.
        System.setProperty("luzia.flag.overlay_enabled", "true")
        try {
            val (component, _) = settings(Settings(), "settingsOverlay")
            // true.takeIf gives a non-null value only once the stored overlay setting reads true.
            await { true.takeIf { runBlocking { store(component).overlayEnabled().first() } == true } }
            assertEquals(true, runBlocking { store(component).overlayEnabled().first() })
        } finally { System.clearProperty("luzia.flag.overlay_enabled") }
    }

    @Test
    fun clearHistoryDeletesEveryMessageOnceConfirmed() {
        // Assigned in the before hook, which runs before navigation and before the lambda below
        // reads it.
        lateinit var db: LuziaDatabase
        val (_, seen) = settings(Settings(), "settingsClearHistory", "settingsConfirm") {
            db = it.luziaDatabaseProvider.get() as LuziaDatabase
            // One message is saved before the screen opens, so clearing has something to delete.
            runBlocking { db.getMessageDao().saveMessage(MessageEntity(0, "LuzIA", "Hello", null, true, false, false, MessageType.Text, null, 10, null, null, null, false, false, null, null, null, null)) }
        }
        // Waits until the delete is both reported and visible in the database.
        await { seen.firstOrNull()?.takeIf { runBlocking { db.getMessageDao().getAllMessages().isEmpty() } } }
        assertEquals(0, runBlocking { db.getMessageDao().getAllMessages().size })
        // DeleteHistory is reported with an empty parameter map.
        assertEquals(listOf(ChatActionType.DeleteHistory to emptyMap<Any, Any>()), seen)
    }

    @Test
    fun deleteAccountDeletesTheUserOnceConfirmed() {
        // Set in the before hook to the new guest's access token; status() sends it to the server.
        var token = ""
        val (component, _) = settings(Settings(), "settingsDelete", "settingsConfirm") { token = runBlocking { it.sessionRepository().createGuestSession(0) }!!.accessToken }
        // GETs the user's profile with that token and returns only the HTTP status code.
        fun status() = okhttp3.OkHttpClient().newCall(okhttp3.Request.Builder().url(settings.server.baseUrl + "user/profile").header("Authorization", "Bearer $token").build()).execute().use { it.code }
        // Polls until the server answers 401 for the token; after that, each remaining round only
        // re-checks, without sleeping.
        repeat(200) { if (status() != 401) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100)) } }
        assertEquals(401, status())
        // The deleted user's session ends on the device too (Signup animates without end: one task at a time).
        fun ended() = runBlocking { component.sessionRepository().sessionFlow.first() } == null
        // Up to 200 rounds, each a 50 ms sleep and at most 300 single tasks, until the stored
        // session flow's first value is null.
        repeat(200) { if (!ended()) { Thread.sleep(50); repeat(300) { if (!shadowOf(Looper.getMainLooper()).isIdle) shadowOf(Looper.getMainLooper()).runOneTask() } } }
        assertEquals(null, runBlocking { component.sessionRepository().sessionFlow.first() })
    }

    @Test
    fun referralEntryOpensTheReferralCodeForAFullUserWhileItsFlagIsOn() {
        System.setProperty("luzia.flag.referral_program_enabled", "true")
        try {
            // Built after the flag is set, so the graph reads it as on.
            val activity = Robolectric.buildActivity(RouteHostActivity::class.java).setup().get()
            val component = (activity.application as RouteTestApp).generatedComponent() as AppComponent
            // Makes the device user a full user before Settings opens; the returned session
            // supplies the id the code is built from.
            val session = component.signUpWithGoogle("Ana Lima", "ana.lima@example.com")
            activity.navController.navigate(Settings())
            // The Compose root is found by searching the decor view, and the chain stays null
            // until one exists.
            fun tree() = root(activity.window.decorView)?.semanticsOwner?.unmergedRootSemanticsNode
            // The entry is awaited, since the screen composes it after navigation.
            val entry = await { tree()?.let { find(it, "settingsReferral") } }!!
            entry.config[SemanticsActions.OnClick].action!!.invoke()
            // Non-null only once the current destination is ReferralCode.
            await { activity.navController.currentDestination!!.takeIf { it.hasRoute(ReferralCode::class) } }
            assertTrue(activity.navController.currentDestination!!.hasRoute(ReferralCode::class))
            // The referral screen shows the user's code from the server's profile.
            val code = session.masterUserId!!.take(8).uppercase()
            fun texts(n: SemanticsNode): List<String> = n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + n.children.flatMap { texts(it) }
            // The await hands back the node's texts once they include the code, so the equality
            // also rules out any other text under that node.
            assertEquals(listOf(code), await { tree()?.let { find(it, "referralCode") }?.let(::texts)?.takeIf { code in it } })
        } finally { System.clearProperty("luzia.flag.referral_program_enabled") }
    }

    @Test
    fun contactUsSendsTheMessageWithTheReportByEmail() {
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        // Registers a mail activity so the share intent has an activity to resolve to.
        shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName("mail", "mail.Compose"))
        // A mail app (Robolectric resolves the SEND intent itself, not its mailto selector).
        for (filter in listOf(IntentFilter(Intent.ACTION_SENDTO).apply { addDataScheme("mailto") }, IntentFilter(Intent.ACTION_SEND)))
            // Each filter also gets CATEGORY_DEFAULT, which an implicit activity intent needs in
            // order to match.
            shadowOf(app.packageManager).addIntentFilterForActivity(ComponentName("mail", "mail.Compose"), filter.apply { addCategory(Intent.CATEGORY_DEFAULT) })
        // FileProvider keeps each authority's roots for the process: an earlier test's cache folder is not this one's.
        (androidx.core.content.FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        // Settings(CONTACT_US) opens on the form.
        settings(Settings(SettingDestinations.CONTACT_US), "settingsContactMessage", "settingsContactSend")
        // The report is written on the IO dispatcher.
        val mail = (0 until 200).firstNotNullOfOrNull { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100)); shadowOf(app).nextStartedActivity }!!
        assertEquals(Intent.ACTION_SEND, mail.action)
        assertEquals("The app is great", mail.getStringExtra(Intent.EXTRA_TEXT))
        // The attached stream URI is opened through the content resolver, so it must resolve
        // through the app's FileProvider.
        val report = app.contentResolver.openInputStream(mail.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!)!!.reader().readText()
        // The report is passed as the assertion message, so a failure prints it.
        assertTrue(report, report.contains("Android"))
    }
}
