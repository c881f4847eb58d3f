/*
 * Tests LandingScreenViewModel's tabs, tab selection and events, with the group-chats flag forced
 * on or off through one FeatureFlagProvider and a ChatRepository backed by an in-memory store.
 * Collaborators that these paths should not reach either throw or point at no server. Unconfined
 * dispatchers, plus idle() on the paused main looper, let each action settle before its state is
 * read.
 */
package app.landing

import analytics.AnalyticsRouter
import android.os.Looper
import androidx.datastore.preferences.core.Preferences
import app.chat.client.ChatRepository
import app.db.migrations.KeyValueStore
import app.featureflags.FeatureFlag2
import app.featureflags.FeatureFlagProvider
import app.featureflags.FeatureFlagResolver
import app.ui.compose2.LandingTab
import clients.GetConnectedClientUseCase
import co.bellerex.luzia.foundation.design.system.components.bottombar.LandingDestinations
import com.squareup.moshi.Moshi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import media.MediaFileProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import storage.SecureStorage

@RunWith(RobolectricTestRunner::class)
class LandingScreenViewModelTest {
    /**
     * Keeps entries in a MutableStateFlow holding an immutable map. Every write replaces the map,
     * so entryFor emits the current value and then each change.
     */
    private class MemoryStore : KeyValueStore {
        val entries = MutableStateFlow<Map<Preferences.Key<*>, Any?>>(emptyMap())
        override suspend fun readEntry(key: Preferences.Key<*>): Any? = entries.value[key]
        override fun entryFor(key: Preferences.Key<*>): Flow<Any?> = entries.map { it[key] }
        override suspend fun writeEntry(key: Preferences.Key<*>, value: Any?) { entries.value = entries.value + (key to value) }
        override suspend fun removeEntry(key: Preferences.Key<*>) { entries.value = entries.value - key }
    }

    /**
     * Answers only GroupChatsEnabled, with on. Every other flag, and every synchronous or payload
     * lookup, gives null.
     */
    private class GroupChats(private val on: Boolean) : FeatureFlagProvider {
        override fun initialize() = Unit
        override suspend fun resolveConfigValue(flag: FeatureFlag2): Any? = if (flag == FeatureFlag2.GroupChatsEnabled) on else null
        override fun configValue(flag: FeatureFlag2): Any? = null
        override suspend fun resolvePayloadInt(flag: FeatureFlag2, parameter: String): Int? = null
        override suspend fun resolvePayloadString(flag: FeatureFlag2, parameter: String): String? = null
    }

    /**
     * Shared with the view model's ChatRepository, so tests can read what it wrote.
     */
    private val store = MemoryStore()

    private fun viewModel(groupChats: Boolean) = LandingScreenViewModel(
        FeatureFlagResolver(listOf(GroupChats(groupChats)), MediaFileProvider(28), Dispatchers.Unconfined),
        ChatRepository(
            RuntimeEnvironment.getApplication(),
            object : SecureStorage { override fun obtainKey(key: storage.SecureKey) = "" },
            Retrofit.Builder().baseUrl("http://localhost/").build().create(app.sharing.api.GroupApi::class.java),
            store,
            Moshi.Builder().build(),
        ),
        GetConnectedClientUseCase { error("no chat client in this test") },
        AnalyticsRouter(emptyList()),
        Dispatchers.Unconfined,
    )

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun withoutGroupChatsTheFriendsDestinationOpensTheChatsTabOfThreeTabs() {
        val vm = viewModel(groupChats = false)
        // With the flag off there is no Friends tab, so the FRIENDS destination lands on Chats.
        vm.onOpened(LandingDestinations.FRIENDS, showInAppReview = false)
        idle()
        assertEquals(listOf(LandingTab.HOME, LandingTab.CHATS, LandingTab.TOOLS), vm.uiState.state.value.tabs)
        assertEquals(LandingTab.CHATS, vm.uiState.state.value.selectedTab)
        // showInAppReview set to false leaves no event.
        assertTrue(vm.observeState().value.isEmpty())
    }

    @Test
    fun withGroupChatsTheFriendsTabShowsAndOpeningItMarksItVisited() {
        val vm = viewModel(groupChats = true)
        vm.onOpened(LandingDestinations.FRIENDS, showInAppReview = true)
        idle()
        // The flag adds a fourth tab, FRIENDS.
        assertEquals(4, vm.uiState.state.value.tabs.size)
        assertEquals(LandingTab.FRIENDS, vm.uiState.state.value.selectedTab)
        // A deep link that asks for the review leaves one RequestReview event for the screen.
        assertEquals(listOf(DefaultStorage.RequestReview), vm.observeState().value)
        // Leaving Friends and selecting it again must still end on Friends with the visited key
        // stored through ChatRepository.
        vm.onAction(OnTabSelected(LandingTab.TOOLS))
        vm.onAction(OnTabSelected(LandingTab.FRIENDS))
        idle()
        assertEquals(LandingTab.FRIENDS, vm.uiState.state.value.selectedTab)
        assertEquals(true, store.entries.value[ChatRepository.hasVisitedFriendsTabKey])
    }

    @Test
    fun homeAsksForTheChatsTabByDestinationValue() {
        val vm = viewModel(groupChats = false)
        // The "custom_characters" destination value maps to the Chats tab.
        vm.onNavigateToChat("custom_characters")
        idle()
        assertEquals(LandingTab.CHATS, vm.uiState.state.value.selectedTab)
        // Home can also jump straight to Tools.
        vm.onNavigateToTools()
        idle()
        assertEquals(LandingTab.TOOLS, vm.uiState.state.value.selectedTab)
    }
}
