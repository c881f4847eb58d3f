package app.home2

import android.os.Looper
import androidx.navigation.NavDestination.Companion.hasRoute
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

/** Opening the Home tab runs the home start jobs: a waiting major reward or a stored school group invite opens its route. */
@RunWith(RobolectricTestRunner::class)
@Config(application = RouteTestApp::class, sdk = [35])
class HomeTabStartTest {
    @get:Rule
    val settings = RouteTestSettings()

    private val component get() = (RuntimeEnvironment.getApplication() as RouteTestApp).generatedComponent() as AppComponent

    private fun openHomeUntil(route: KClass<*>): RouteHostActivity {
        val activity = Robolectric.buildActivity(RouteHostActivity::class.java).setup().get()
        val looper = shadowOf(Looper.getMainLooper())
        looper.idle()
        activity.navController.navigate(Landing(LandingDestinations.HOME))
        for (i in 0 until 80) { if (activity.navController.currentDestination?.hasRoute(route) == true) break; Thread.sleep(50); looper.idleFor(Duration.ofMillis(100)) }
        return activity
    }

    @Test
    fun majorRewardOpens() {
        val rewards = GamificationAdapter((component.luziaDatabaseProvider.get() as LuziaDatabase).getRewardDao())
        runBlocking { rewards.addPendingReward(PendingRewardEntity(id = "r7", isMajor = true, earnedPoints = 50, level = 7)) }
        val activity = openHomeUntil(MajorReward::class)
        assertEquals("r7", activity.navController.currentBackStackEntry!!.arguments!!.getString("rewardId"))
    }

    @Test
    fun storedSchoolGroupOpensInviteOnce() {
        val repository = component.streamRepositoryProvider.get() as ChatRepository
        runBlocking { repository.luziaDataStore.writeEntry(ChatRepository.schoolChannelDataKey, """{"streamChannelId":"messaging:s1","memberCount":12,"name":"Class 5B","image":null}""") }
        val activity = openHomeUntil(Invite::class)
        assertEquals("messaging:s1", activity.navController.currentBackStackEntry!!.arguments!!.getString("cid"))
        assertNull(runBlocking { repository.getSchoolChannel() })
    }
}
