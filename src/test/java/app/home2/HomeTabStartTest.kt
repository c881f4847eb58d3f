/*
 * Runs the Home tab in RouteHostActivity on the RouteTestApp graph and checks what its start-up
 * jobs and controls do. Each test seeds state through the app component: a pending reward, a
 * stored school channel, a guest or full user, a bestie, a proactive message, or feature flags set
 * as system properties. It then opens Landing on the Home destination and polls, idling the main
 * looper, until a route or tagged semantics node appears. Analytics are observed by putting a
 * recording proxy into the router's private providers list. The flags are cleared after each test.
 */
package app.home2

import analytics.AnalyticsParam
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.NavDestination.Companion.hasRoute
import app.profile.wizard.OpenReferralCode
import co.landero.luzia.core.navigation.usersession.ReferralCode
import org.junit.Assert.assertTrue
import app.chat.client.ChatRepository
import app.database.PendingRewardEntity
import app.di.AppComponent
import app.gamification.GamificationAdapter
import channel.RouteHostActivity
import channel.RouteTestApp
import channel.RouteTestSettings
import co.bellerex.luzia.foundation.design.system.components.bottombar.LandingDestinations
import co.landero.fouundation.persistence.LuziaDatabase
import co.landero.luzia.core.navigation.usersession.Invite
import co.landero.luzia.core.navigation.usersession.Landing
import co.landero.luzia.core.navigation.usersession.MajorReward
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration
import kotlin.reflect.KClass
import testsupport.signUpWithGoogle

/** Opening the Home tab runs the home start jobs: a waiting major reward or a stored school group invite opens its route. */
@RunWith(RobolectricTestRunner::class)
@Config(application = RouteTestApp::class, sdk = [35])
class HomeTabStartTest {
    /**
     * The rule's server holds what the tests seed and read back, such as customBesties, the
     * request log and proactive messages.
     */
    @get:Rule
    val settings = RouteTestSettings()

    /**
     * A getter, so each use reads the component of the current test's application.
     */
    private val component get() = (RuntimeEnvironment.getApplication() as RouteTestApp).generatedComponent() as AppComponent

    /**
     * Builds and resumes the host, navigates to Home, then polls up to 200 rounds until route is
     * the current destination. That is 10 s of real sleep and 20 s of looper time. It returns even
     * on timeout, so callers assert afterwards.
     */
    private fun openHomeUntil(route: KClass<*>): RouteHostActivity {
        val activity = Robolectric.buildActivity(RouteHostActivity::class.java).setup().get()
        val looper = shadowOf(Looper.getMainLooper())
        // Pending main-thread work runs first, so navigate acts on a set-up host.
        looper.idle()
        activity.navController.navigate(Landing(LandingDestinations.HOME))
        // Each round sleeps 50 ms for background work and advances the looper clock by 100 ms, so
        // delayed posts also fire.
        for (i in 0 until 200) { if (activity.navController.currentDestination?.hasRoute(route) == true) break; Thread.sleep(50); looper.idleFor(Duration.ofMillis(100)) }
        return activity
    }

    @Test
    fun majorRewardOpens() {
        // Stored before the activity opens, so the Home start jobs find it waiting.
        val rewards = GamificationAdapter((component.luziaDatabaseProvider.get() as LuziaDatabase).getRewardDao())
        runBlocking { rewards.addPendingReward(PendingRewardEntity(id = "r7", isMajor = true, earnedPoints = 50, level = 7)) }
        val activity = openHomeUntil(MajorReward::class)
        // The rewardId route argument carries the stored reward's id.
        assertEquals("r7", activity.navController.currentBackStackEntry!!.arguments!!.getString("rewardId"))
    }

    @Test
    fun storedSchoolGroupOpensInviteOnce() {
        val repository = component.streamRepositoryProvider.get() as ChatRepository
        // Stored in the JSON form the repository keeps under schoolChannelDataKey.
        runBlocking { repository.luziaDataStore.writeEntry(ChatRepository.schoolChannelDataKey, """{"streamChannelId":"messaging:s1","memberCount":12,"name":"Class 5B","image":null}""") }
        val activity = openHomeUntil(Invite::class)
        // The cid argument carries the channel's streamChannelId.
        assertEquals("messaging:s1", activity.navController.currentBackStackEntry!!.arguments!!.getString("cid"))
        // Opening the invite clears the stored channel, so it cannot open a second time.
        assertNull(runBlocking { repository.getSchoolChannel() })
    }

    /** A user signed up with Google (a full user). */
    private fun fullUser() { component.signUpWithGoogle("Ana Lima", "ana@example.com") }

    /**
     * The first child of the content view is taken as the ComposeView, and its first child as the
     * Compose root. The unmerged tree keeps tagged nodes even when they merge into a parent.
     */
    private fun tree(activity: RouteHostActivity) =
        ((activity.findViewById<android.view.ViewGroup>(android.R.id.content)!!.getChildAt(0) as androidx.compose.ui.platform.ComposeView)
            .getChildAt(0) as androidx.compose.ui.node.RootForTest).semanticsOwner.unmergedRootSemanticsNode

    /**
     * Depth-first search for the first node with the tag, retried for up to 200 rounds; null if it
     * never appears.
     */
    private fun node(activity: RouteHostActivity, tag: String): SemanticsNode? {
        fun find(n: SemanticsNode): SemanticsNode? = if (n.config.getOrNull(SemanticsProperties.TestTag) == tag) n else n.children.firstNotNullOfOrNull { find(it) }
        for (i in 0 until 200) { find(tree(activity))?.let { return it }; Thread.sleep(50); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }
        return null
    }

    private fun tapUntil(activity: RouteHostActivity, tag: String, route: KClass<*>) {
        // Calls the click action directly instead of dispatching a touch; a tag that never appears
        // fails here with a null-pointer error.
        node(activity, tag)!!.config[SemanticsActions.OnClick].action!!.invoke()
        for (i in 0 until 200) { if (activity.navController.currentDestination!!.hasRoute(route)) break; Thread.sleep(50); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }
        // Unlike openHomeUntil, this asserts that the route was reached.
        assertTrue(activity.navController.currentDestination!!.hasRoute(route))
    }

    /** The header's settings button opens Settings, its profile button Profile. */
    @Test
    fun headerButtonsOpenSettingsAndProfile() {
        // Any failure of guest session creation is swallowed, so the test goes on either way.
        runBlocking { runCatching { component.sessionRepository().createGuestSession(0) } }
        val activity = openHomeUntil(Landing::class)
        tapUntil(activity, "homeSettings", co.landero.luzia.core.navigation.usersession.Settings::class)
        // Pops back to Home so the profile button is on screen again.
        activity.navController.popBackStack()
        tapUntil(activity, "homeProfile", co.landero.luzia.core.navigation.usersession.Profile::class)
    }

    /**
     * A full user with gamification on sees the streak card of the server's score; after three answered messages in
     * a personality's chat, the points screen the card opens shows the points (the score fetched again); level 2 is reached,
     * so back home the ladder's bestie reward opens its celebration, whose Claim brings back home the card at the level
     * reached and the bestie entry, which opens the creation; the Tools tab's card shows the user's points.
     */
    @Test
    fun aFullUserSeesTheStreakOfTheirScoreGrow() {
        // Removed again in clearFlag.
        System.setProperty("luzia.flag.gamification_enabled", "true")
        fullUser()
        val activity = openHomeUntil(Landing::class)
        // Collects every Text in a subtree depth-first, with a node's own texts before its
        // children's.
        fun texts(n: SemanticsNode): List<String> = n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + n.children.flatMap { texts(it) }
        // Polls the same way as the helpers above and returns quietly on timeout.
        fun await(done: () -> Boolean) { for (i in 0 until 200) { if (done()) return; Thread.sleep(50); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) } }
        // The starting score shows level 1 with 0 of 100 points.
        await { texts(node(activity, "homeStreak")!!).containsAll(listOf("Level 1", "0 / 100 points")) }
        // The whole screen's text is the failure message, so a mismatch shows what was displayed.
        assertTrue(texts(tree(activity)).toString(), texts(node(activity, "homeStreak")!!).containsAll(listOf("Level 1", "0 / 100 points")))
        tapUntil(activity, "homePersonality_teacher", co.landero.luzia.core.navigation.usersession.ChatDetail::class)
        // Each round sets the input through SetText, taps send, and waits until n replies
        // containing You said are shown, so the messages go one at a time.
        for (n in 1..3) {
            node(activity, "chatInput")!!.config[SemanticsActions.SetText].action!!.invoke(androidx.compose.ui.text.AnnotatedString("Question $n"))
            node(activity, "chatSend")!!.config[SemanticsActions.OnClick].action!!.invoke()
            await { texts(tree(activity)).count { "You said" in it } == n }
        }
        activity.onBackPressedDispatcher.onBackPressed()
        tapUntil(activity, "homeStreak", co.landero.luzia.core.navigation.usersession.DorreRel::class)
        // After the three chats the points screen must show 150, fetched again from the server.
        await { "150" in texts(tree(activity)) }
        assertTrue(texts(tree(activity)).toString(), "150" in texts(tree(activity)))
        // Back on Home, the level 2 bestie reward opens as MajorReward with a claim button.
        activity.onBackPressedDispatcher.onBackPressed()
        await { activity.navController.currentDestination!!.hasRoute(MajorReward::class) && node(activity, "rewardClaim") != null }
        assertTrue(texts(tree(activity)).containsAll(listOf("New bestie", "Claim")))
        tapUntil(activity, "rewardClaim", Landing::class)
        await { texts(node(activity, "homeStreak")!!).contains("Level 2") }
        // The card shows progress within the level: 150 points at level 2 read as 50 of 100, so
        // level 2 starts at 100.
        assertTrue(texts(node(activity, "homeStreak")!!).containsAll(listOf("Level 2", "1-day streak", "50 / 100 points")))
        // The Tools tab's card shows the user's points (absolute), not a share of the level's range.
        node(activity, "tabTools")!!.config[SemanticsActions.OnClick].action!!.invoke()
        await { node(activity, "containerTools")?.let { "Level 2" in texts(it) } == true }
        // take(4).drop(1) skips the card's first text and keeps the next three.
        assertEquals(listOf("Level 2", "1-day streak", "150 points"), texts(node(activity, "containerTools")!!).take(4).drop(1))
        node(activity, "tabHome")!!.config[SemanticsActions.OnClick].action!!.invoke()
        tapUntil(activity, "homeCreateBestie", co.landero.luzia.core.navigation.usersession.LannoTorCreation::class)
    }

    /** The user's stored bestie gets a chip beside the personalities; it opens the bestie's chat. */
    @Test
    fun bestieChipOpensItsChat() {
        runBlocking { runCatching { component.sessionRepository().createGuestSession(0) } }
        // The bestie is made on the server (and stored locally) through the repository, as the creation route does.
        val besties = component.lannoTorRepositoryProvider.get() as app.lannotor.LannoTorRepository
        // Only the name is filled in; the id is read back from the server's list.
        runBlocking { besties.createBestie(app.errors.LannoTorModel("", "Nova", "", null, null, null, null, null, null, "")) }
        // single() also checks that exactly one bestie was made; its id forms both the chip's tag
        // and the route argument.
        val id = settings.server.customBesties.single()["lannoTorId"] as String
        val activity = openHomeUntil(Landing::class)
        tapUntil(activity, "homePersonality_$id", co.landero.luzia.core.navigation.usersession.ChatDetail::class)
        val route = activity.navController.currentBackStackEntry!!.arguments!!
        // The chip must open ChatDetail with the bestie's id and isLannoTor true.
        assertEquals(id to true, route.getString("personalityId") to route.getBoolean("isLannoTor"))
    }

    /**
     * System properties are process-wide, so every flag these tests set is cleared after each
     * test.
     */
    @org.junit.After
    fun clearFlag() {
        System.clearProperty("luzia.flag.referral_program_enabled")
        System.clearProperty("luzia.flag.proactive_messaging_enabled")
        System.clearProperty("luzia.flag.gamification_enabled")
    }

    @Test
    fun homeToolAndInviteTapsAreReported() {
        System.setProperty("luzia.flag.referral_program_enabled", "true")
        fullUser()
        val seen = mutableListOf<Pair<Any, Any?>>()
        val router = component.analyticsRouterProvider.get() as analytics.AnalyticsRouter
        // Replaces the router's first provider with a proxy that answers getConfig with FIREBASE.
        // It records the first two arguments of trackRevenue and trackScreen calls and returns
        // null for every other call.
        @Suppress("UNCHECKED_CAST") (analytics.AnalyticsRouter::class.java.getDeclaredField("providers").apply { isAccessible = true }.get(router) as MutableList<Any>)[0] =
            java.lang.reflect.Proxy.newProxyInstance(javaClass.classLoader, arrayOf(app.analytics2.AnalyticsTracker::class.java)) { _, m, a ->
                if (m.name == "getConfig") analytics.ProviderType.FIREBASE else { if (m.name == "trackRevenue" || m.name == "trackScreen") seen.add(a[0] to a[1]); null }
            }
        val activity = openHomeUntil(Landing::class)
        val root = (activity.findViewById<android.view.ViewGroup>(android.R.id.content)!!.getChildAt(0) as androidx.compose.ui.platform.ComposeView).getChildAt(0) as androidx.compose.ui.node.RootForTest
        fun find(n: SemanticsNode, tag: String): SemanticsNode? = if (n.config.getOrNull(SemanticsProperties.TestTag) == tag) n else n.children.firstNotNullOfOrNull { find(it, tag) }
        for (i in 0 until 200) { if (find(root.semanticsOwner.unmergedRootSemanticsNode, "containerHome") != null) break; Thread.sleep(50); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }
        // Scrolls the home list down by 5000 px so later sections get composed.
        find(root.semanticsOwner.unmergedRootSemanticsNode, "containerHome")!!.config[SemanticsActions.ScrollBy].action!!.invoke(0f, 5000f)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        // repeat has no break: once homeInvite exists, the remaining rounds only search.
        repeat(200) {
            if (find(root.semanticsOwner.unmergedRootSemanticsNode, "homeInvite") == null) {
                find(root.semanticsOwner.unmergedRootSemanticsNode, "containerHome")!!.config[SemanticsActions.ScrollBy].action!!.invoke(0f, 5000f)
                Thread.sleep(50); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            }
        }
        // The math tool and the invite are tapped back to back, so the recorded order follows the
        // taps.
        find(root.semanticsOwner.unmergedRootSemanticsNode, "tool_math")!!.config[SemanticsActions.OnClick].action!!.invoke()
        find(root.semanticsOwner.unmergedRootSemanticsNode, "homeInvite")!!.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        // Of the recorded pairs, only the carousel tap and the referral open are kept, each with
        // its parameters, in tap order.
        assertEquals(listOf(analytics.ChatActionType.CarouselInteract to mapOf(AnalyticsParam.Tool to "math", AnalyticsParam.CarouselType to "tools"), OpenReferralCode.INSTANCE to mapOf(AnalyticsParam.Source to "home")),
            seen.filter { it.first is OpenReferralCode || it.first == analytics.ChatActionType.CarouselInteract })
        assertTrue(activity.navController.currentDestination!!.hasRoute(ReferralCode::class))
    }

    /** The personalities section lists the server's personalities; a chip opens that personality's chat. */
    @Test
    fun personalityChipOpensItsChat() {
        runBlocking { runCatching { component.sessionRepository().createGuestSession(0) } }
        val activity = openHomeUntil(Landing::class)
        val root = (activity.findViewById<android.view.ViewGroup>(android.R.id.content)!!.getChildAt(0) as androidx.compose.ui.platform.ComposeView).getChildAt(0) as androidx.compose.ui.node.RootForTest
        fun find(n: SemanticsNode, tag: String): SemanticsNode? = if (n.config.getOrNull(SemanticsProperties.TestTag) == tag) n else n.children.firstNotNullOfOrNull { find(it, tag) }
        var chip: SemanticsNode? = null
        // Polls until the chef chip appears, after the server's personalities have loaded.
        for (i in 0 until 200) { chip = find(root.semanticsOwner.unmergedRootSemanticsNode, "homePersonality_chef"); if (chip != null) break; Thread.sleep(50); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }
        // A guest (referral program off) gets no invite entry at the end of the list.
        find(root.semanticsOwner.unmergedRootSemanticsNode, "containerHome")!!.config[SemanticsActions.ScrollBy].action!!.invoke(0f, 5000f)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        // At the end of the list the tools are present but there is no invite entry.
        assertTrue(find(root.semanticsOwner.unmergedRootSemanticsNode, "tool_math") != null && find(root.semanticsOwner.unmergedRootSemanticsNode, "homeInvite") == null)
        // Scrolls back up because the lazy list may have disposed of the chip while it was off
        // screen.
        find(root.semanticsOwner.unmergedRootSemanticsNode, "containerHome")!!.config[SemanticsActions.ScrollBy].action!!.invoke(0f, -5000f)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        // Looked up again, since the node found earlier may no longer be attached.
        chip = find(root.semanticsOwner.unmergedRootSemanticsNode, "homePersonality_chef")
        chip!!.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        assertTrue(activity.navController.currentDestination!!.hasRoute(co.landero.luzia.core.navigation.usersession.ChatDetail::class))
        assertEquals("chef", activity.navController.currentBackStackEntry!!.arguments!!.getString("personalityId"))
    }

    /** A full user without a bestie gets the section's bestie entry: reported with origin home, it opens the creation. */
    @Test
    fun bestieEntryOpensTheCreation() {
        val seen = mutableListOf<Any>()
        val router = component.analyticsRouterProvider.get() as analytics.AnalyticsRouter
        // Here the proxy records only the first argument of trackInstall calls, where the events
        // arrive.
        @Suppress("UNCHECKED_CAST") (analytics.AnalyticsRouter::class.java.getDeclaredField("providers").apply { isAccessible = true }.get(router) as MutableList<Any>)[0] =
            java.lang.reflect.Proxy.newProxyInstance(javaClass.classLoader, arrayOf(app.analytics2.AnalyticsTracker::class.java)) { _, m, a ->
                if (m.name == "getConfig") analytics.ProviderType.FIREBASE else { if (m.name == "trackInstall") seen.add(a[0]); null }
            }
        fullUser()
        val activity = openHomeUntil(Landing::class)
        val root = (activity.findViewById<android.view.ViewGroup>(android.R.id.content)!!.getChildAt(0) as androidx.compose.ui.platform.ComposeView).getChildAt(0) as androidx.compose.ui.node.RootForTest
        fun find(n: SemanticsNode, tag: String): SemanticsNode? = if (n.config.getOrNull(SemanticsProperties.TestTag) == tag) n else n.children.firstNotNullOfOrNull { find(it, tag) }
        var entry: SemanticsNode? = null
        for (i in 0 until 200) { entry = find(root.semanticsOwner.unmergedRootSemanticsNode, "homeCreateBestie"); if (entry != null) break; Thread.sleep(50); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }
        entry!!.config[SemanticsActions.OnClick].action!!.invoke()
        for (i in 0 until 200) {
            if (activity.navController.currentDestination!!.hasRoute(co.landero.luzia.core.navigation.usersession.LannoTorCreation::class)) break
            Thread.sleep(50); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
        // With no arguments, the route string is just the creation class's qualified name.
        assertEquals(co.landero.luzia.core.navigation.usersession.LannoTorCreation::class.qualifiedName, activity.navController.currentDestination!!.route)
        // Exactly one AddLannoTorClickedEvent must be reported, with origin home.
        assertEquals(listOf(app.lannotor.analytics.AddLannoTorClickedEvent("home")), seen.filterIsInstance<app.lannotor.analytics.AddLannoTorClickedEvent>())
    }

    /** A delayed major reward shows as a card (level_unlocked); close, then the popup's confirm dismisses it unclaimed. */
    @Test
    fun delayedMajorRewardCardIsReportedAndDismissed() {
        val seen = mutableListOf<Any>()
        val router = component.analyticsRouterProvider.get() as analytics.AnalyticsRouter
        @Suppress("UNCHECKED_CAST") (analytics.AnalyticsRouter::class.java.getDeclaredField("providers").apply { isAccessible = true }.get(router) as MutableList<Any>)[0] =
            java.lang.reflect.Proxy.newProxyInstance(javaClass.classLoader, arrayOf(app.analytics2.AnalyticsTracker::class.java)) { _, m, a ->
                if (m.name == "getConfig") analytics.ProviderType.FIREBASE else { if (m.name == "trackInstall") seen.add(a[0]); null }
            }
        val rewards = GamificationAdapter((component.luziaDatabaseProvider.get() as LuziaDatabase).getRewardDao())
        runBlocking { rewards.addPendingReward(PendingRewardEntity(id = "r4", isMajor = true, earnedPoints = 50, level = 4, isDelayed = true)) }
        val activity = openHomeUntil(Landing::class)
        // Walks the views depth-first to the first Compose root, since the confirm popup has its
        // own window and root.
        fun root(v: android.view.View): androidx.compose.ui.node.RootForTest? = v as? androidx.compose.ui.node.RootForTest ?: (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { root(g.getChildAt(it)) } }
        fun find(n: SemanticsNode, tag: String): SemanticsNode? = if (n.config.getOrNull(SemanticsProperties.TestTag) == tag) n else n.children.firstNotNullOfOrNull { find(it, tag) }
        // Calls view() again on each round, so a dialog that opens in the meantime is searched,
        // then clicks the node and lets the click settle.
        fun tap(view: () -> android.view.View, tag: String) {
            var node: SemanticsNode? = null
            for (i in 0 until 200) { node = find(root(view())!!.semanticsOwner.unmergedRootSemanticsNode, tag); if (node != null) break; Thread.sleep(50); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }
            node!!.config[SemanticsActions.OnClick].action!!.invoke()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        }
        tap({ activity.window.decorView }, "homeRewardDismiss")
        // The latest dialog is the confirm popup that the dismiss tap opened.
        tap({ org.robolectric.shadows.ShadowDialog.getLatestDialog().window!!.decorView }, "homeRewardDismissConfirm")
        // Polls until the single stored claim is marked dismissed.
        for (i in 0 until 200) { if (runBlocking { rewards.observeClaims().first() }.single().dismissed) break; Thread.sleep(50); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }
        // Event names are kept in order, filtered to the level_ and tap_dismiss prefixes.
        assertEquals(listOf("level_unlocked", "tap_dismiss_reward", "tap_dismiss_alert"), seen.map { (it as events.AnalyticsEvent).eventName }.filter { it.startsWith("level_") || it.startsWith("tap_dismiss") })
        val claim = runBlocking { rewards.observeClaims().first() }.single()
        assertTrue(claim.dismissed && !claim.isClaimed)
    }

    /**
     * With proactive messaging on, the user's waiting in-app batch is shown, reported and acknowledged;
     * its button is reported and opens the link.
     */
    @Test
    fun proactiveMessageIsShownAcknowledgedAndOpensItsLink() {
        System.setProperty("luzia.flag.proactive_messaging_enabled", "true")
        val seen = mutableListOf<String>()
        val router = component.analyticsRouterProvider.get() as analytics.AnalyticsRouter
        @Suppress("UNCHECKED_CAST")
        val trackers = analytics.AnalyticsRouter::class.java.getDeclaredField("providers")
            .apply { isAccessible = true }.get(router) as MutableList<Any>
        val trackerType = arrayOf(app.analytics2.AnalyticsTracker::class.java)
        // Records from each call's first argument a LegacyMigrator's primary or an
        // AnalyticsEvent's name, and returns null otherwise.
        val recorder = java.lang.reflect.Proxy.newProxyInstance(javaClass.classLoader, trackerType) { _, m, a ->
            if (m.name == "getConfig") analytics.ProviderType.FIREBASE else {
                when (val event = a?.firstOrNull()) {
                    is app.tasks.LegacyMigrator -> seen += event.primary
                    is events.AnalyticsEvent -> seen += event.eventName
                }
                null
            }
        }
        // Every tracker records: the SDKs behind them are not started under Robolectric.
        trackers.indices.forEach { trackers[it] = recorder }
        val sessions = component.sessionRepository()
        // The stored session reaches userSession asynchronously: the returned one is used.
        val guest = runBlocking { sessions.createGuestSession(0) }!!
        // One cta_url message with a single button whose action carries the link to open.
        val link = mapOf("message" to "Open", "url" to "https://example.com/offer")
        val button = mapOf("buttonId" to "b1", "title" to "See the offer", "action" to mapOf("link" to link))
        val message = mapOf("type" to "cta_url", "header" to "Hello", "text" to "A new offer",
            "buttons" to listOf(button))
        // Queued for the guest's token as an in-app batch for the home destination, before Home
        // opens.
        settings.server.sendProactiveMessage(guest.accessToken,
            mapOf("destination" to "home", "requestType" to "in_app", "messageId" to "m1", "content" to listOf(message)))
        val activity = openHomeUntil(Landing::class)
        fun root(v: android.view.View): androidx.compose.ui.node.RootForTest? =
            v as? androidx.compose.ui.node.RootForTest ?: (v as? android.view.ViewGroup)
                ?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { root(g.getChildAt(it)) } }
        fun find(n: SemanticsNode, tag: String): SemanticsNode? =
            if (n.config.getOrNull(SemanticsProperties.TestTag) == tag) n
            else n.children.firstNotNullOfOrNull { find(it, tag) }
        var node: SemanticsNode? = null
        // The message shows in a dialog, so each round searches the latest dialog's Compose root
        // for the button.
        for (i in 0 until 200) {
            val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog()
            val dialogRoot = dialog?.window?.decorView?.let { root(it) }
            node = dialogRoot?.let { find(it.semanticsOwner.unmergedRootSemanticsNode, "homeProactiveMessageButton") }
            if (node != null) break
            Thread.sleep(50); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
        node!!.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        // The button's click starts an activity whose data is the link's url.
        assertEquals("https://example.com/offer", shadowOf(activity).nextStartedActivity.dataString)
        // The acknowledgement is sent after the click, so this waits up to 100 rounds for it in
        // the server's request log.
        for (i in 0 until 100) {
            if (settings.server.requests.contains("POST proactive-messages/acknowledge")) break
            Thread.sleep(50); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
        // The token stored by now, used to read the user's waiting messages straight from the
        // server.
        val token = sessions.userSession!!.accessToken
        val request = okhttp3.Request.Builder().url(settings.server.baseUrl + "proactive-messages")
            .header("Authorization", "Bearer $token").build()
        val waiting = okhttp3.OkHttpClient().newCall(request).execute().use { it.body!!.string() }
        // The acknowledged batch is no longer waiting.
        assertEquals("""{"messages":[]}""", waiting)
        // distinct() merges repeated reports; the first impression must come before the first
        // action.
        val proactiveEvents = seen.filter { it.startsWith("proactive_") }.distinct()
        assertEquals(listOf("proactive_impression", "proactive_action"), proactiveEvents)
    }
}
