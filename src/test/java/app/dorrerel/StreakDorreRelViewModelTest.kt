/*
 * Builds StreakDorreRelViewModel over real session, profile and gamification repositories that
 * share an in-memory Room database, an empty key-value store and a RewardsApi answering from fixed
 * DTOs. One test calls buildChallenges directly, one triggers a refresh and reads the view state,
 * and one renders the screen through AvatarAction.render with the view model taken from a
 * ViewModelStoreOwner. Room delivers off the test thread, so both asynchronous tests poll the
 * state while idling the main looper, for at most 10 seconds.
 */
package app.dorrerel

import analytics.AnalyticsRouter
import android.os.Looper
import androidx.datastore.preferences.core.Preferences
import androidx.room.Room
import app.auth.session.SessionRepository
import app.database2.ProfileStore
import app.db.migrations.KeyValueStore
import app.featureflags.FeatureFlagResolver
import app.gamification.GamificationAdapter
import app.profile.api.UserProfileApi
import app.profile2.ProfileRepository
import app.rewards.RewardsApi
import app.session.api.SessionApi
import app.streak.ui.StreakChallengeUiModel
import app.util.ContextHelper
import co.landero.fouundation.persistence.LuziaDatabase
import co.landero.luzia.core.gamification.data.model.AvailableRewardsDto
import co.landero.luzia.core.gamification.data.model.LevelDto
import co.landero.luzia.core.gamification.data.model.LevelFeatureDto
import co.landero.luzia.core.gamification.data.model.LevelFeatureResponseDto
import rewards.RewardState
import co.landero.luzia.core.gamification.data.model.UserScoreDto
import co.landero.luzia.foundation.networking.model.ErrorDto
import com.google.firebase.messaging.UserProfileUseCase
import com.slack.eithernet.ApiResult
import com.squareup.moshi.Moshi
import common.RefreshStep
import deviceid.DeviceIdProvider
import gamification.GamificationRepository
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import mapping.Clock
import media.MediaFileProvider
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import avatar.AvatarAction
import org.junit.After
import org.robolectric.Robolectric
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import sessionmapping.SessionMapper

/** The points screen's state follows the gamification data: streak, points, milestones and the reward ladder. */
@RunWith(RobolectricTestRunner::class)
class StreakDorreRelViewModelTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Every read gives null and entryFor emits a single null; writes and removals are dropped, so
     * nothing the view model stores is ever read back.
     */
    private val store = object : KeyValueStore {
        override suspend fun readEntry(key: Preferences.Key<*>): Any? = null
        override fun entryFor(key: Preferences.Key<*>): Flow<Any?> = flowOf(null)
        override suspend fun writeEntry(key: Preferences.Key<*>, value: Any?) {}
        override suspend fun removeEntry(key: Preferences.Key<*>) {}
    }
    private val analytics = AnalyticsRouter(emptyList())
    private val db = Room.inMemoryDatabaseBuilder(context, LuziaDatabase::class.java).allowMainThreadQueries().build()

    /**
     * Reified T lets the proxy implement the requested interface; any call on it throws
     * IllegalStateException, so a test fails loudly if a path reaches SessionApi or
     * UserProfileApi.
     */
    private inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, _, _ -> error("unused") } as T

    /**
     * Only level-up rewards and the user score are served; the other two endpoints throw, so these
     * tests rely on the view model not calling them.
     */
    private val api = object : RewardsApi {
        override suspend fun getAvailableRewards(): ApiResult<AvailableRewardsDto, ErrorDto> = throw UnsupportedOperationException()
        override suspend fun getLevelUpRewards(): ApiResult<LevelFeatureResponseDto, ErrorDto> = ApiResult.success(
            LevelFeatureResponseDto(listOf(
                LevelFeatureDto(id = "r1", title = "Sticker", level = 1, status = RewardState.Unclaimed),
                LevelFeatureDto(id = "r2", title = "Theme", level = 5, status = RewardState.Locked),
            )),
        )
        // The 120 and streak 8 here are the points and streak that the state and the screen are
        // expected to show.
        override suspend fun getUserScore(): ApiResult<UserScoreDto, ErrorDto> = ApiResult.success(UserScoreDto(LevelDto(2, 120, 100, 200), streak = 8))
        override suspend fun getFeatureGating(): ApiResult<LevelFeatureResponseDto, ErrorDto> = throw UnsupportedOperationException()
    }

    /**
     * Each call builds a fresh object graph; Dispatchers.Unconfined starts coroutine work on the
     * calling thread, and the resolver with no providers leaves every flag at its default.
     */
    private fun viewModel(): StreakDorreRelViewModel {
        val session = SessionRepository(store, SessionMapper(Moshi.Builder().build()), unused<SessionApi>(), analytics, DeviceIdProvider(context, store), CoroutineScope(Dispatchers.Unconfined))
        val profile = UserProfileUseCase(session, ProfileRepository(unused<UserProfileApi>(), session, ProfileStore(db), Clock()), Dispatchers.Unconfined)
        val gamification = GamificationRepository(GamificationAdapter(db.getRewardDao()), api, analytics,
            FeatureFlagResolver(emptyList(), MediaFileProvider(0), Dispatchers.Unconfined))
        return StreakDorreRelViewModel(profile, gamification, session, ContextHelper(context, 0), analytics)
    }

    @After
    fun close() = db.close()

    @Test
    fun milestonesUpToTheStreakAreAchieved() {
        // Streak 8 passes milestones 3 and 7 and yields (14, 8, 14, [3, 7]); streak 0 achieves
        // none and yields (30, 0, 30, []).
        assertEquals(StreakChallengeUiModel(14, 8, 14, listOf(3, 7)), viewModel().buildChallenges(8))
        assertEquals(StreakChallengeUiModel(30, 0, 30, emptyList()), viewModel().buildChallenges(0))
    }

    @Test
    fun aFullUserSeesTheFetchedStreakPointsAndRewards() {
        val viewModel = viewModel()
        // runBlocking waits only for the emit; the data read back from Room arrives later, hence
        // the loop below.
        runBlocking { RefreshStep(viewModel, 2).emit(true) }
        // Room delivers on its own executor: wait (up to 10 s) until the snapshot has arrived.
        val deadline = System.currentTimeMillis() + 10_000
        // Two rewards mark the snapshot as arrived; on timeout the loop just ends and the
        // assertions fail on the partial state.
        while (viewModel.viewState.stateFlow.value.rewards.size < 2 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        val state = viewModel.viewState.stateFlow.value
        assertEquals(true, state.isFullUser)
        assertEquals(8, state.streaks)
        assertEquals(120, state.points)
        assertEquals(listOf(3, 7), state.challenges.challengesAchieved)
        // Rewards keep the API order: r1 (Unclaimed) counts as achieved and is the only new one,
        // r2 (Locked) is neither.
        assertEquals(listOf("r1" to true, "r2" to false), state.rewards.map { it.id to it.achieved })
        assertEquals(listOf("r1"), state.newRewards.map { it.id })
    }

    @Test
    fun theScreenShowsTheStreakAndItsCloseButtonClosesTheRoute() {
        val viewModel = viewModel()
        val owner = object : ViewModelStoreOwner { override val viewModelStore = ViewModelStore() }
        // Requesting the class through this factory puts the prebuilt instance into the owner's
        // store, so later ViewModelProvider lookups of StreakDorreRelViewModel in that store
        // return it instead of creating one.
        ViewModelProvider(owner.viewModelStore, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = viewModel as T
        })[StreakDorreRelViewModel::class.java]
        var closed = 0
        // setup() moves the activity through create, start and resume, so setContent attaches a
        // live ComposeView.
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            CompositionLocalProvider(LocalViewModelStoreOwner provides owner) { AvatarAction.render { closed++ } }
        }
        // The screen starts following the session; the fetched gamification data reaches the state.
        val deadline = System.currentTimeMillis() + 10_000
        while (viewModel.viewState.stateFlow.value.points != 120 && System.currentTimeMillis() < deadline) {
            // idleFor also advances the main looper clock by 20 ms each round, so delayed
            // main-thread work runs and not just tasks due now.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))
            Thread.sleep(20)
        }
        // A further 200 ms of looper time lets recomposition with the arrived state settle before
        // the semantics tree is read.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200))
        // setContent adds a ComposeView as the content view's first child, and its first child is
        // the Compose root, read as RootForTest to reach the semantics owner.
        val root = (activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ComposeView).getChildAt(0) as RootForTest
        // Collects Text semantics depth-first over the unmerged tree, parent before children.
        fun texts(n: SemanticsNode): List<String> =
            (n.config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList()) + n.children.flatMap { texts(it) }
        // Returns the first node in pre-order whose test tag equals tag, or null.
        fun find(n: SemanticsNode, tag: String): SemanticsNode? =
            if (n.config.getOrNull(SemanticsProperties.TestTag) == tag) n else n.children.firstNotNullOfOrNull { find(it, tag) }
        val tree = root.semanticsOwner.unmergedRootSemanticsNode
        // containsAll ignores order and extra strings; 8 days and 120 come from the API's streak
        // and points.
        assertEquals(true, texts(tree).containsAll(listOf("Bestie points", "Streak", "8 days", "120")))

        // Invokes the close button's click action directly; idle() then runs posted work before
        // the callback count is checked.
        find(tree, "dorreRelClose")!!.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, closed)
    }
}
