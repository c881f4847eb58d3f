package app.chat4

import analytics.AnalyticsRouter
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.lifecycle.SavedStateHandle
import androidx.room.Room
import api.ChatApi
import app.chat.ad.AdChatService
import app.chat.messages.ChatRepository
import app.featureflags.FeatureFlagResolver
import app.message.getContextMessages
import chat.message.SourceItem
import android.os.Looper
import app.database.query.PersonalityEntity
import kotlinx.coroutines.flow.first
import org.robolectric.Shadows.shadowOf
import co.landero.fouundation.persistence.LuziaDatabase
import com.slack.eithernet.ApiResultCallAdapterFactory
import com.slack.eithernet.ApiResultConverterFactory
import com.squareup.moshi.Moshi
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import media.MediaFileProvider
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import search.WebSearchMapper
import storage.AppSettingsHolder
import storage.FileManager
import storage.StoreBackedCache
import stubserver.ApiStubServer

/** The chat screen's send job: view model -> ChatRepository -> completions API (stand-in server) -> stored reply. */
@RunWith(RobolectricTestRunner::class)
class ChatDetailViewModelTest {
    private val server = ApiStubServer()
    private val moshi = Moshi.Builder().build()
    private val context = RuntimeEnvironment.getApplication()
    private val db = Room.inMemoryDatabaseBuilder(context, LuziaDatabase::class.java).allowMainThreadQueries().build()

    /** One data store per file: the view models of a test share it. */
    private val store = StoreBackedCache(PreferenceDataStoreFactory.create { File(context.filesDir, "chat-detail.preferences_pb") })

    private val token: String = OkHttpClient().newCall(
        Request.Builder().url(server.baseUrl + "auth/guest").header("X-DEVICE-KEY", "device-1")
            .post("{}".toRequestBody()).build()
    ).execute().use { moshi.adapter(Map::class.java).fromJson(it.body!!.string())!!["token"] as String }

    private fun viewModel(authorized: Boolean): ChatDetailViewModel {
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            val request = chain.request()
            chain.proceed(if (authorized) request.newBuilder().header("Authorization", "Bearer $token").build() else request)
        }.build()
        val retrofit = Retrofit.Builder().baseUrl(server.baseUrl).client(client)
            .addConverterFactory(ApiResultConverterFactory)
            .addCallAdapterFactory(ApiResultCallAdapterFactory)
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .build()
        val api = retrofit.create(ChatApi::class.java)
        val repository = ChatRepository(
            db.getMessageDao(),
            store,
            FeatureFlagResolver(listOf(featureflags.FeatureFlagConfigSource()), MediaFileProvider(0), Dispatchers.Unconfined),
            api, MediaFileProvider(28), AnalyticsRouter(emptyList()), AppSettingsHolder(), FileManager().also { it.context = context }, moshi,
            AdChatService(json.Repository(moshi, 0)), WebSearchMapper(moshi), json.Repository(moshi, 1),
        )
        return ChatDetailViewModel(
            repository, db.getPersonalityDao(), db.getLannoTorDao(), AnalyticsRouter(emptyList()),
            SavedStateHandle(mapOf("personalityId" to "LuzIA", "isLannoTor" to false)),
            app.ai.tools.FeedbackRepository(retrofit.create(app.feedback.network.FeedbackApi::class.java)),
            app.firstmessage.FirstMessageSentTracker(app.analytics2.BrazeTracker(context, flags.FeatureFlagProviderImpl(repository.featureFlagManager)), store, repository),
            app.drafts.DraftsRepository(db.getDraftDao()), fileimport.ImportOwner(Dispatchers.IO, AnalyticsRouter(emptyList()), context),
        )
    }

    @Test
    fun aTypedTextIsTheChatsDraftUntilItIsSent() = runBlocking {
        val drafts = app.drafts.DraftsRepository(db.getDraftDao())
        viewModel(authorized = true).onInputChanged("half a thought")
        // An emptied composer keeps the stored draft.
        viewModel(authorized = true).onInputChanged("")
        for (i in 0 until 500) { if (drafts.observeDraft("LuzIA").first() != null) break; Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle() }
        val reopened = viewModel(authorized = true)
        for (i in 0 until 500) { if (reopened.input.value.isNotEmpty()) break; Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle() }
        assertEquals("half a thought", reopened.input.value)
        reopened.send(reopened.input.value)
        assertEquals("", drafts.observeDraft("LuzIA").first())
    }

    @Test
    fun theFirstMessageSentFlagIsStoredOnceTheChatHoldsAMessage() = runBlocking {
        val key = androidx.datastore.preferences.core.booleanPreferencesKey("first_message_sent")
        val chat = viewModel(authorized = true)
        chat.send("one")
        // Asked before the send: the chat was still empty.
        assertEquals(false, store.readEntry(key))
        chat.send("two")
        assertEquals(true, store.readEntry(key))
    }

    @Test
    fun anOpenedChatEndsAtItsLastAnswerMovedToNow() = runBlocking {
        val dao = db.getMessageDao()
        dao.saveMessage(app.referral.ui.ReferralUiHelpers.createTextMessage(2, "old answer", "LuzIA", null, null).copy(timeStamp = 1_000))
        dao.saveMessage(app.referral.ui.ReferralUiHelpers.createTextMessage(2, "last answer", "LuzIA", null, null).copy(timeStamp = 2_000))
        dao.saveMessage(app.referral.ui.ReferralUiHelpers.createDefaultMessage(0, "never answered", "LuzIA").copy(timeStamp = 3_000))
        val opened = System.currentTimeMillis()
        viewModel(authorized = true)
        for (i in 0 until 500) { if (dao.getAllMessages().none { it.timeStamp == 2_000L }) break; Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle() }
        val left = dao.getAllMessages().sortedBy { it.timeStamp }
        assertEquals(listOf("old answer", "last answer"), left.map { it.text })
        assertEquals(true, left[1].timeStamp in opened - 10_000..System.currentTimeMillis() - 10_000)
    }

    @After
    fun close() {
        db.close()
        server.close()
    }

    @Test
    fun aSentMessageIsAnsweredAndBothAreInTheChat() = runBlocking {
        val chat = viewModel(authorized = true)
        chat.send("hello there")
        assertNull(chat.sendError.value)
        assertFalse(chat.isSending.value)
        assertEquals(
            listOf("LuzIA here. You said: \"hello there\" (2 words).", "hello there"),
            db.getMessageDao().getContextMessages("LuzIA", 10).map { it.text },
        )
    }

    @Test
    fun aFailedSendIsReportedAndNotAnswered() = runBlocking {
        val chat = viewModel(authorized = false)
        chat.send("hello")
        assertNotNull(chat.sendError.value)
        assertFalse(chat.isSending.value)
        // The failed prompt keeps its error, so it is not part of the chat's context.
        assertEquals(emptyList<String>(), db.getMessageDao().getContextMessages("LuzIA", 10).map { it.text })
    }

    @Test
    fun aFailedMessageRetriedIsAnswered() = runBlocking {
        viewModel(authorized = false).send("hello there")
        val failed = db.getMessageDao().getAllMessages().single()
        val chat = viewModel(authorized = true)
        chat.retry(failed.copy(error = null))
        assertFalse(chat.isSending.value)
        chat.resend(failed)
        assertNull(chat.sendError.value)
        assertEquals(
            listOf("LuzIA here. You said: \"hello there\" (2 words).", "hello there"),
            db.getMessageDao().getContextMessages("LuzIA", 10).map { it.text },
        )
    }

    @Test
    fun aDislikedAnswerIsSentAsThumbsDownUnderItsRequestId() = runBlocking {
        val chat = viewModel(authorized = true)
        chat.send("hello there")
        val answer = db.getMessageDao().getAllMessages().first { it.isAi }
        chat.submitFeedback(answer.requestId!!, liked = false)
        val sent = server.feedback.single()
        assertEquals(
            listOf("thumbs_down", answer.requestId, "ko", "generic_tutd", "LuzIA"),
            listOf(sent["buttonId"], sent["messageId"], sent["value"], sent["groupId"], sent["source"]),
        )
    }

    @Test
    fun anAnswersWebSourcesAreTheSourcesRoutesItems() {
        val chat = viewModel(authorized = true)
        val web = """{"items":[{"title":"Moon","link":"https://example.com/moon","favicon":"https://example.com/i.png"}]}"""
        val payload = chat.sourcesPayload(app.referral.ui.ReferralUiHelpers.createTextMessage(2, "a", "LuzIA", web, null))
        assertEquals(
            listOf(SourceItem("Moon", "https://example.com/i.png", "https://example.com/moon")),
            app.core2.GamificationRepository().parseWebSearchData(payload),
        )
        assertNull(chat.sourcesPayload(app.referral.ui.ReferralUiHelpers.createTextMessage(2, "a", "LuzIA", null, null)))
    }

    @Test
    fun anAnswerReadAloudIsTheServersSpeechFile() = runBlocking {
        val chat = viewModel(authorized = true)
        chat.readAloud("hello there")
        val audio = File(chat.speech.value!!.path!!).readBytes()
        assertEquals("RIFF", String(audio, 0, 4))
        assertEquals(listOf("POST auth/guest", "POST text-to-speech"), server.requests)
    }

    @Test
    fun aTappedIceBreakerOfThePersonalityIsSent() = runBlocking {
        db.getPersonalityDao().addPersonality(PersonalityEntity("LuzIA", "LuzIA", "", "", "", "", null, 0, true, listOf("Tell me a joke"), null, null, null))
        val chat = viewModel(authorized = true)
        chat.onIceBreakerTap(chat.iceBreakers.first().single())
        for (i in 0 until 500) { if (!chat.isSending.value) break; Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle() }
        assertEquals("Tell me a joke", db.getMessageDao().getContextMessages("LuzIA", 10).last().text)
    }

    @Test
    fun aCopiedMessageIsOnTheClipboardAndASharedOneInTheShareSheet() {
        val chat = viewModel(authorized = true)
        val message = app.referral.ui.ReferralUiHelpers.createTextMessage(2, "the answer", "LuzIA", null, null)
        val clipboard = context.getSystemService(android.content.ClipboardManager::class.java)!!
        chat.copy(message, clipboard)
        assertEquals("the answer", clipboard.primaryClip!!.getItemAt(0).text)
        val share = chat.shareIntent(message).getParcelableExtra<android.content.Intent>(android.content.Intent.EXTRA_INTENT)!!
        assertEquals(listOf(android.content.Intent.ACTION_SEND, "the answer"), listOf(share.action, share.getStringExtra(android.content.Intent.EXTRA_TEXT)))
    }

    @Test
    fun aConfirmedDeleteHidesTheMessageAndUndoBringsItBack() = runBlocking {
        val chat = viewModel(authorized = true)
        chat.send("hello there")
        val dao = db.getMessageDao()
        fun shown() = runBlocking { dao.getAllMessages().filter { !it.deleted }.map { it.text } }
        chat.onDeleteClicked(dao.getAllMessages().first { !it.isAi })
        chat.onDeleteConfirmed()
        for (i in 0 until 500) { if (chat.deletedIds.value.isNotEmpty()) break; Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle() }
        assertEquals(listOf("LuzIA here. You said: \"hello there\" (2 words)."), shown())
        chat.onUndoDelete()
        for (i in 0 until 500) { if (chat.deletedIds.value.isEmpty()) break; Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle() }
        assertEquals(2, shown().size)
    }

    @Test
    fun anEditedMessageIsAnsweredInPlaceOfTheOldOne() = runBlocking {
        val chat = viewModel(authorized = true)
        chat.send("hello there")
        chat.onEdit(db.getMessageDao().getAllMessages().first { !it.isAi })
        chat.edit(chat.editing.value!!, "bye")
        assertEquals(listOf("LuzIA here. You said: \"bye\" (1 word).", "bye"), db.getMessageDao().getContextMessages("LuzIA", 10).map { it.text })
    }

    @Test
    fun aMessageIsForwardedToTheShareListOnlyWhileGroupChatsAreOn() = runBlocking {
        val chat = viewModel(authorized = true)
        assertFalse(chat.forwardEnabled.first())
        System.setProperty("luzia.flag.group_chats_enabled", "true")
        try {
            assertEquals(true, chat.forwardEnabled.first())
        } finally {
            System.clearProperty("luzia.flag.group_chats_enabled")
        }
        val route = chat.forwardRoute(app.referral.ui.ReferralUiHelpers.createTextMessage(2, "the answer", "LuzIA", null, null))
        assertEquals(co.landero.luzia.core.navigation.usersession.NewChat(co.landero.luzia.core.navigation.usersession.model.NewChatPurpose.SHARE, listOf("the answer")), route)
    }

    @Test
    fun aBlankComposerSendsNothing() {
        val chat = viewModel(authorized = true)
        chat.onInputChanged("   ")
        chat.sendMessage()
        assertFalse(chat.isSending.value)
        assertEquals(listOf("POST auth/guest"), server.requests)
    }
}
