/*
 * Builds ExternalUserProfileViewModel over a store with no data, a bare Room database, and
 * throwing proxies, then checks the events for copying the username and for an empty id. It then
 * tests withProfile, which builds the screen state, on hand-made UserProfile values with a scope
 * it is given. Events build up as a list in observeState().value.
 */
package profile.jobs

import analytics.AnalyticsRouter
import androidx.datastore.preferences.core.Preferences
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import app.auth.session.SessionRepository
import app.chat.client.ChatRepository
import app.chat.sync.ChatChannelRepository
import app.chat.sync.ReportUserUseCase
import app.database2.ProfileStore
import app.db.migrations.KeyValueStore
import app.externaluser.ExternalUserProfileViewModel
import app.externaluser.ExternalUserSendMessageHandler
import app.featureflags.FeatureFlagResolver
import app.language.CopyUsernameRequested
import app.language.MessageMode
import app.language.OnProfileIdLoaded
import app.language.ProfileAccess
import app.language.ProfileScreenViewState
import app.language.RetryEvent
import app.language.UsernameCopiedEvent
import app.language.withProfile
import app.profile.api.UserProfileApi
import app.profile2.ProfileRepository
import app.session.api.SessionApi
import clients.GetConnectedClientUseCase
import com.google.firebase.messaging.UserProfileUseCase
import com.squareup.moshi.Moshi
import deviceid.DeviceIdProvider
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import mapping.Clock
import media.MediaFileProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import sessionmapping.SessionMapper
import user.profile.ProfileVisibility
import user.profile.UserProfile

/** Another user's profile: the screen's events and what the loaded profile shows. */
@RunWith(RobolectricTestRunner::class)
class ExternalUserProfileViewModelTest {
    /**
     * Reads return null or nothing and writes are dropped, so no session is ever found.
     */
    private val store = object : KeyValueStore {
        override suspend fun readEntry(key: Preferences.Key<*>): Any? = null
        override fun entryFor(key: Preferences.Key<*>): Flow<Any?> = emptyFlow()
        override suspend fun writeEntry(key: Preferences.Key<*>, value: Any?) {}
        override suspend fun removeEntry(key: Preferences.Key<*>) {}
    }

    /**
     * The handler throws "unused" for every method, including equals, hashCode and toString.
     */
    private inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, _, _ -> error("unused") } as T

    private val context = RuntimeEnvironment.getApplication()
    private val analytics = AnalyticsRouter(emptyList())
    private val session = SessionRepository(
        store, SessionMapper(Moshi.Builder().build()), unused<SessionApi>(), analytics,
        DeviceIdProvider(context, store), CoroutineScope(Dispatchers.Unconfined),
    )
    private val database = object : RoomDatabase() {
        override fun createInvalidationTracker() = InvalidationTracker(this, "profile")
        override fun clearAllTables() {}
    }
    private val profiles = ProfileRepository(unused<UserProfileApi>(), session, ProfileStore(database), Clock())
    /**
     * One ChatRepository is shared by the send-message handler, the channel repository and the
     * report use case. Its two service arguments throw if used.
     */
    private val chats = ChatRepository(context, unused(), unused(), store, Moshi.Builder().build())
    private val viewModel = ExternalUserProfileViewModel(
        UserProfileUseCase(session, profiles, Dispatchers.Unconfined),
        analytics,
        profiles,
        FeatureFlagResolver(emptyList(), MediaFileProvider(0), Dispatchers.Unconfined),
        ExternalUserSendMessageHandler(chats),
        ChatChannelRepository(session, chats, GetConnectedClientUseCase()),
        ReportUserUseCase(GetConnectedClientUseCase(), chats),
    )

    /**
     * Only privacy and blockedByMe change between calls. The assertions below show that the second
     * argument becomes the username and the 3 becomes totalFriends.
     */
    private fun user(privacy: ProfileVisibility, blockedByMe: Boolean = false) = UserProfile(
        "Ana", "ana", null, null, null, null, null, null, null, null, privacy, "School", 3, true,
        null, null, 7, null, null, null, "u1", "AR", blockedByMe, null, null,
    )

    @Test
    fun copyingTheUsernameTellsTheScreen() {
        viewModel.handleAction(CopyUsernameRequested)
        // The copy request yields exactly one event.
        assertEquals(listOf(UsernameCopiedEvent), viewModel.observeState().value)
    }

    @Test
    fun aProfileWithoutIdAsksToRetry() {
        viewModel.handleAction(OnProfileIdLoaded(""))
        // The empty id "" yields RetryEvent.
        assertEquals(listOf(RetryEvent), viewModel.observeState().value)
    }

    @Test
    fun onlyAPublicUnblockedProfileOffersMessaging() {
        val scope = CoroutineScope(Dispatchers.Unconfined)
        // Public, with no access restriction (null): the call-to-action is MESSAGE.
        val public = ProfileScreenViewState().withProfile(user(ProfileVisibility.PUBLIC), scope, null, true)
        assertEquals(MessageMode.MESSAGE, public.ctaButton)
        assertEquals("ana", public.basicInfo?.username)
        assertEquals(3, public.socialMetrics?.totalFriends)

        // Still not blocked by me, but private, with reason PRIVATE_PROFILE: there is no
        // call-to-action, and the reason is kept as hideProfileReason.
        val private = ProfileScreenViewState()
            .withProfile(user(ProfileVisibility.PRIVATE), scope, ProfileAccess.PRIVATE_PROFILE, true)
        assertNull(private.ctaButton)
        assertEquals(ProfileAccess.PRIVATE_PROFILE, private.hideProfileReason)
    }
}
