/*
 * Runs the chat list view model against a real in-memory Room database, a DataStore-backed store
 * and offline or throwing APIs under Robolectric, and checks its state and emitted events. Every
 * test builds its own view model through viewModel(), which wires all repositories to the same db,
 * store, flags and analytics fields. As a result, rows or session entries the test writes are the
 * ones the view model reads. Actions go in through dispatch. Results are read from
 * stateHolder.state or observeState() after await has drained the main looper until the expected
 * condition holds.
 */
package app.chatlist

import analytics.AnalyticsRouter
import analytics.ProviderType
import android.os.Looper
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.room.Room
import api.ChatApi
import app.auth.session.SessionRepository
import app.chat.ad.AdChatService
import app.chat.messages.ChatRepository
import app.featureflags.FeatureFlagResolver
import app.gamification.GamificationAdapter
import app.database4.LannoTorEntity
import app.lannotor.LannoTorRepositoryImpl
import app.lannotor.PersonalityRepository
import app.personality.api.LannoTorApi
import co.landero.luzia.features.personality.data.models.lannotor.LannoTorRequest
import app.message.MessageEntity
import app.message.MessageType
import app.personality.api.PersonalityApi
import app.rewards.RewardsApi
import app.rewards.ui.RewardsCarouselMapper
import app.session.api.SessionApi
import app.util.ContextHelper
import bestie.AccessPointCounter
import co.landero.fouundation.persistence.LuziaDatabase
import co.landero.luzia.foundation.networking.session.UserSession
import account.UserType
import com.slack.eithernet.ApiResult
import com.squareup.moshi.Moshi
import deviceid.DeviceIdProvider
import gamification.GamificationRepository
import java.io.File
import java.io.IOException
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import media.MediaFileProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import search.WebSearchMapper
import sessionmapping.SessionMapper
import storage.AppSettingsHolder
import storage.FileManager
import storage.StoreBackedCache

/** The chat list: rows from the messages table; a deletion hides the chat, asks, then clears it. */
@RunWith(RobolectricTestRunner::class)
class ChatListViewModelTest {
    /**
     * The Robolectric application serves as the Context for Room, the store file, the device id
     * provider and ContextHelper.
     */
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Main-thread queries are allowed because the tests call DAO methods from the test thread
     * inside runBlocking.
     */
    private val db = Room.inMemoryDatabaseBuilder(context, LuziaDatabase::class.java).allowMainThreadQueries().build()
    /**
     * Session data, counters and other entries go through this DataStore file, which the third
     * test writes to directly.
     */
    private val store = StoreBackedCache(PreferenceDataStoreFactory.create { File(context.filesDir, "chatlist.preferences_pb") })
    /**
     * Collects the first argument of every trackInstall call on the proxied tracker, so the third
     * test can compare the click events sent.
     */
    private val taps = mutableListOf<Any>()
    /**
     * The dynamic tracker answers trackInstall by recording its argument and getConfig with
     * FIREBASE. It returns null for every other method.
     */
    private val analytics = AnalyticsRouter(listOf(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(app.analytics2.AnalyticsTracker::class.java)) { _, method, args ->
        if (method.name == "trackInstall") taps.add(args[0]) else if (method.name == "getConfig") ProviderType.FIREBASE else null
    }))
    /**
     * The resolver is built from an empty list and an unconfined dispatcher, so it runs wherever
     * it is called. The same instance is shared by the chat, personality, gamification and access
     * use cases.
     */
    private val flags = FeatureFlagResolver(emptyList(), MediaFileProvider(0), Dispatchers.Unconfined)
    private val moshi = Moshi.Builder().build()

    /**
     * Proxy for dependencies the tests must not reach: any call throws
     * IllegalStateException("unused"), which fails the test at the first unexpected use.
     */
    private inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, _, _ -> error("unused") } as T

    /** The personality API is offline: the chat list keeps the stored names. */
    private val offlineApi = object : PersonalityApi {
        // Both calls report a network failure, so the repository can only work from rows already
        // in the database.
        override suspend fun getPersonalities(onboarding: Boolean?) = ApiResult.networkFailure(IOException("offline"))
        override suspend fun getPersonality(personalityId: String) = ApiResult.networkFailure(IOException("offline"))
    }

    /** The besties API is offline too: the list comes from the custombesties table. */
    private val offlineBesties = object : LannoTorApi {
        // All four calls fail the same way, so the first refresh of custom besties never replaces
        // the stored rows.
        override suspend fun getCustomBesties() = ApiResult.networkFailure(IOException("offline"))
        override suspend fun updateLannoTor(request: LannoTorRequest) = ApiResult.networkFailure(IOException("offline"))
        override suspend fun createLannoTor(request: LannoTorRequest) = ApiResult.networkFailure(IOException("offline"))
        override suspend fun getLannoTor(lannoTorId: String) = ApiResult.networkFailure(IOException("offline"))
    }

    /**
     * Gives a fresh view model over the shared fields. The same SessionRepository instance is
     * passed both directly and into IsLannoTorFlowAvailableUseCase, so both see the session
     * written to store.
     */
    private fun viewModel(): ChatListViewModel {
        val session = SessionRepository(store, SessionMapper(moshi), unused<SessionApi>(), analytics, DeviceIdProvider(context, store), CoroutineScope(Dispatchers.Unconfined))
        val gamification = GamificationRepository(GamificationAdapter(db.getRewardDao()), unused<RewardsApi>(), analytics, flags)
        return ChatListViewModel(
            ChatRepository(db.getMessageDao(), store, flags, unused<ChatApi>(), MediaFileProvider(28), analytics, AppSettingsHolder(), FileManager(), moshi,
                AdChatService(json.Repository(moshi, 0)), WebSearchMapper(moshi), json.Repository(moshi, 1)),
            PersonalityRepository(offlineApi, ContextHelper(context, 0), db.getMessageDao(), db.getPersonalityDao(), store, moshi, flags),
            analytics, session, IsLannoTorCreatedUseCase(db.getLannoTorDao()), AccessPointCounter(store), LannoTorRepositoryImpl(offlineBesties, db.getLannoTorDao(), store, moshi),
            GetLastChatMessages(db.getMessageDao()), gamification, RewardsCarouselMapper(flags),
            IsLannoTorFlowAvailableUseCase(session, flags, gamification),
        )
    }

    /**
     * Stores a read, AI-authored text message with id 0 and the given chat and timestamp.
     * runBlocking is needed because saveMessage suspends.
     */
    private fun message(chat: String, text: String, time: Long) = runBlocking {
        db.getMessageDao().saveMessage(MessageEntity(0, chat, text, null, true, true, false, MessageType.Text, null, time, null, null, null, false, false, null, null, null, null))
    }

    /**
     * Polls up to 500 times with 20 ms pauses, about ten seconds in all, idling the main looper
     * before each check. On timeout it just returns, so the assertion that follows reports the
     * failure.
     */
    private fun await(condition: () -> Boolean) {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(20)
        }
    }

    @Test
    fun deletingAChatHidesItAsksAndThenClearsItsMessages() {
        message("LuzIA", "hi", 10)
        message("math", "4", 20)
        val vm = viewModel()
        vm.dispatch(MarkReadAction)
        // Rows are expected newest chat first: math (time 20) ahead of LuzIA (time 10).
        await { vm.stateHolder.state.value.chats.size == 2 }
        assertEquals(listOf("math", "LuzIA"), vm.stateHolder.state.value.chats.map { it.chatId })

        val math = vm.stateHolder.state.value.chats.first()
        vm.dispatch(OnStartDeleting(math))
        // Starting a deletion must emit the confirmation event for that row. It must also drop the
        // row from state before any DeleteAction.
        await { vm.observeState().value.any { it is ShowDeleteConfirmation } }
        assertTrue(vm.observeState().value.contains(ShowDeleteConfirmation(math)))
        await { vm.stateHolder.state.value.chats.size == 1 }
        assertEquals(listOf("LuzIA"), vm.stateHolder.state.value.chats.map { it.chatId })

        vm.dispatch(DeleteAction)
        // Only confirming removes the messages, so the count for math is polled until it reaches
        // zero.
        await { runBlocking { db.getMessageDao().countMessages("math") } == 0 }
        assertEquals(0, runBlocking { db.getMessageDao().countMessages("math") })
        db.close()
    }

    @Test
    fun storedBestiesReachTheChatListWhenTheirRefreshFails() {
        runBlocking {
            // Kiki has show true and order 0. Hidden has show false, so only Kiki should reach the
            // progress view state.
            db.getLannoTorDao().insertAll(listOf(
                LannoTorEntity("b1", "Kiki", "", null, null, null, null, null, null, null, 0, true),
                LannoTorEntity("b2", "Hidden", "", null, null, null, null, null, null, null, 1, false),
            ))
        }
        val vm = viewModel()
        vm.dispatch(MarkReadAction)
        // The refresh fails offline, so any non-empty list here can only come from the stored
        // table.
        await { vm.stateHolder.state.value.progressViewState.orEmpty().isNotEmpty() }
        assertEquals(listOf("Kiki"), vm.stateHolder.state.value.progressViewState?.map { it.name })
        db.close()
    }

    @Test
    fun createYourBestieSendsAGuestToTheSignupModalAndAFullUserWithoutABestieToTheCreation() {
        val vm = viewModel()
        vm.dispatch(CheckLannoTorAccess)
        // No session has been written yet, so the user counts as a guest and the first event is
        // the signup modal.
        await { vm.observeState().value.isNotEmpty() }
        assertEquals(listOf(OpenLannoTorSignupModal), vm.observeState().value)
        // Writing a full-user session into the shared store is what changes the second dispatch's
        // outcome. No bestie rows exist, so creation opens.
        runBlocking { store.writeEntry(SessionRepository.sessionKey, SessionMapper(moshi).encode(UserSession("a", "r", "d", null, null, UserType.FULL_USER))) }
        vm.dispatch(CheckLannoTorAccess)
        await { vm.observeState().value.size == 2 }
        assertEquals(OpenLannoTorCreation, vm.observeState().value.last())
        // Each CheckLannoTorAccess sends one AddLannoTorClickedEvent with "chat", whatever the
        // outcome, so two dispatches give two taps.
        assertEquals(List(2) { app.lannotor.analytics.AddLannoTorClickedEvent("chat") }, taps)
        db.close()
    }
}
