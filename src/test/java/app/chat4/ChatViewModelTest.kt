/*
 * Drives ChatViewModel end to end over a shared in-memory Room database, a file-backed preferences
 * store and an ApiStubServer. Each test builds one or more view models and calls their actions. It
 * then checks the message, draft and feedback stores, or the server's request log. viewModel wires
 * the real repositories to a Retrofit client that adds the guest token only when authorized is
 * true, which is how sends are made to fail. Work finishing later on the main looper is polled
 * with await, and the database and server are closed after each test.
 */
package app.chat4

import android.os.Looper
import app.ads.AdHandler
import app.ai.tools.FeedbackRepository
import app.analytics2.BrazeTracker
import app.analytics2.CrashlyticsTracker
import app.auth.session.SessionRepository
import app.chat.adapter.MessageResender
import app.chat2.ChatDocumentsManager
import app.compose4.SessionState
import app.drafts.DraftsRepository
import app.feedback.network.FeedbackApi
import app.firstmessage.FirstMessageSentTracker
import app.haptics.HapticFeedbackManager
import app.lannotor.LannoTorRepositoryImpl
import app.lannotor.PersonalityRepository
import app.network.NetworkObserver
import app.onboarding4.FirstTimeStyleChecker
import app.personality.api.LannoTorApi
import app.personality.api.PersonalityApi
import app.referral.ui.ReferralUiHelpers
import app.requests.MessageRequest
import app.session.api.SessionApi
import app.tooltips.ChatTooltips
import app.ui.ScreenEventHelper
import app.util.ContextHelper
import bestie.PersonalityLookup
import co.landero.luzia.core.navigation.usersession.NewChat
import co.landero.luzia.core.navigation.usersession.model.NewChatPurpose
import deviceid.DeviceIdProvider
import fileimport.ImportOwner
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineScope
import sessionmapping.SessionMapper
import tools.network.ToolsApi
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

/** The chat screen's jobs: view model -> ChatDocumentsManager -> ChatRepository -> stand-in server -> stored reply. */
@RunWith(RobolectricTestRunner::class)
class ChatViewModelTest {
    /**
     * The token request below is the first call the server logs, which the request-log assertions
     * count on.
     */
    private val server = ApiStubServer()
    private val moshi = Moshi.Builder().build()
    private val context = RuntimeEnvironment.getApplication()
    /**
     * allowMainThreadQueries lets the tests call the DAOs from the test thread, which Robolectric
     * runs as the main thread.
     */
    private val db = Room.inMemoryDatabaseBuilder(context, LuziaDatabase::class.java).allowMainThreadQueries().build()

    /** One data store per file: the view models of a test share it. */
    private val store = StoreBackedCache(
        PreferenceDataStoreFactory.create { File(context.filesDir, "chat-detail.preferences_pb") }
    )

    /**
     * Fetched once per test instance with a plain client and a fixed device key. The token field
     * of the JSON body is the bearer token that authorized view models send. A missing body or
     * token fails setup through the non-null assertions.
     */
    private val token: String = OkHttpClient().newCall(
        Request.Builder().url(server.baseUrl + "auth/guest").header("X-DEVICE-KEY", "device-1")
            .post("{}".toRequestBody()).build()
    ).execute().use { moshi.adapter(Map::class.java).fromJson(it.body!!.string())!!["token"] as String }

    /**
     * A proxy for dependencies the tests never call: every method throws, including toString and
     * hashCode, so it must not be logged or put in a hash set.
     */
    private inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, _, _ -> error("unused") } as T

    /**
     * Each call builds a fresh graph of objects over the same database, store and server, so a
     * second view model acts like the chat screen reopened.
     */
    private fun viewModel(authorized: Boolean): ChatViewModel {
        // With authorized false, requests go out without an Authorization header, and the chat
        // calls fail.
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            val request = chain.request()
            val auth = request.newBuilder().header("Authorization", "Bearer $token").build()
            chain.proceed(if (authorized) auth else request)
        }.build()
        // ApiResultConverterFactory is added before the Moshi converter because Retrofit asks
        // converter factories in order, and Moshi would otherwise take the ApiResult types.
        val retrofit = Retrofit.Builder().baseUrl(server.baseUrl).client(client)
            .addConverterFactory(ApiResultConverterFactory)
            .addCallAdapterFactory(ApiResultCallAdapterFactory)
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .build()
        val analytics = AnalyticsRouter(emptyList())
        val featureFlags = FeatureFlagResolver(
            listOf(featureflags.FeatureFlagConfigSource()), MediaFileProvider(0), Dispatchers.Unconfined
        )
        val repository = ChatRepository(
            db.getMessageDao(), store, featureFlags, retrofit.create(ChatApi::class.java), MediaFileProvider(28),
            analytics,
            AppSettingsHolder(), FileManager().also { it.context = context }, moshi,
            AdChatService(json.Repository(moshi, 0)), WebSearchMapper(moshi), json.Repository(moshi, 1),
        )
        val resender = MessageResender(
            db.getMessageDao(), store, retrofit.create(ToolsApi::class.java), MediaFileProvider(28), analytics,
            AppSettingsHolder(),
        )
        val braze = BrazeTracker(context, flags.FeatureFlagProviderImpl(repository.featureFlagManager))
        val personalities = PersonalityRepository(
            retrofit.create(PersonalityApi::class.java), ContextHelper(context, 0), db.getMessageDao(),
            db.getPersonalityDao(), store, moshi, featureFlags,
        )
        // Unconfined runs launched work on the caller's thread until its first suspension, so much
        // of the view model's work is done when a call returns; the rest is polled.
        val scope = CoroutineScope(Dispatchers.Unconfined)
        // The SavedStateHandle opens a non-bestie chat with the same personality id that send and
        // the DAO queries use.
        return ChatViewModel(
            ChatDocumentsManager(featureFlags, repository, resender, FirstMessageSentTracker(braze, store, repository)),
            personalities,
            SessionRepository(
                store, SessionMapper(moshi), unused<SessionApi>(), analytics, DeviceIdProvider(context, store), scope,
            ),
            ImportOwner(Dispatchers.IO, analytics, context),
            HapticFeedbackManager(),
            analytics,
            SessionState(),
            scope,
            FirstTimeStyleChecker(store),
            PersonalityLookup(personalities),
            featureFlags,
            ScreenEventHelper(analytics),
            LannoTorRepositoryImpl(retrofit.create(LannoTorApi::class.java), db.getLannoTorDao(), store, moshi),
            DraftsRepository(db.getDraftDao()),
            NetworkObserver(context, scope),
            AdHandler(),
            CrashlyticsTracker(),
            ChatTooltips(context),
            SavedStateHandle(mapOf("personalityId" to "LuzIA", "isLannoTor" to false)),
            FeedbackRepository(retrofit.create(FeedbackApi::class.java)),
        )
    }

    /**
     * Polls up to 500 times, 20 ms apart (about 10 s), idling the main looper each round. On
     * timeout it returns quietly and leaves the next assertion to fail.
     */
    private fun await(condition: () -> Boolean) {
        for (i in 0 until 500) {
            if (condition()) break
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    private suspend fun ChatViewModel.send(text: String) = sendMessage(MessageRequest("LuzIA", text))

    @Test
    fun aTypedTextIsTheChatsDraftUntilItIsSent() = runBlocking {
        val drafts = DraftsRepository(db.getDraftDao())
        // Only this view model types the draft; the second one reads the stored draft back into
        // its composer.
        viewModel(authorized = true).onInputChanged("half a thought")
        await { runBlocking { drafts.observeDraft("LuzIA").first() != null } }
        val reopened = viewModel(authorized = true)
        await { reopened.observeState().value.inputText.isNotEmpty() }
        assertEquals("half a thought", reopened.observeState().value.inputText)
        // The no-argument send takes the composer's text; afterwards the draft is stored as an
        // empty string, not removed.
        reopened.send()
        await { runBlocking { drafts.observeDraft("LuzIA").first() == "" } }
        assertEquals("", drafts.observeDraft("LuzIA").first())
    }

    @Test
    fun anEmptiedComposerClearsTheDraft() = runBlocking {
        val drafts = DraftsRepository(db.getDraftDao())
        val chat = viewModel(authorized = true)
        chat.onInputChanged("half a thought")
        // Clearing the composer overwrites the earlier draft with an empty string.
        chat.onInputChanged("")
        await { runBlocking { drafts.observeDraft("LuzIA").first() == "" } }
        assertEquals("", drafts.observeDraft("LuzIA").first())
    }

    @Test
    fun theFirstMessageSentFlagIsStoredOnceTheChatHoldsAMessage() = runBlocking {
        val key = androidx.datastore.preferences.core.booleanPreferencesKey("first_message_sent")
        val chat = viewModel(authorized = true)
        chat.send("one")
        // Asked before the send: the chat was still empty.
        assertEquals(false, store.readEntry(key))
        // By the second send the chat holds the first exchange, so the tracker has stored true.
        chat.send("two")
        assertEquals(true, store.readEntry(key))
    }

    @Test
    fun aReopenedChatKeepsItsHistory() = runBlocking {
        val chat = viewModel(authorized = true)
        chat.send("one")
        chat.send("two")
        // Sorted by timestamp, so the comparison checks the order of questions and answers as well
        // as their texts.
        fun history() = runBlocking { db.getMessageDao().getAllMessages().sortedBy { it.timeStamp }.map { it.text } }
        val asked = history()
        // Reopened at once, twice: the answers stay after their questions and nothing is removed.
        repeat(2) { viewModel(authorized = true); repeat(25) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle() } }
        // Two sends give two prompts and two replies; the reopened view models must not add, drop
        // or reorder any.
        assertEquals(4, asked.size)
        assertEquals(asked, history())
    }

    @After
    fun close() {
        // Closed after each test so the next test instance gets a new database and server.
        db.close()
        server.close()
    }

    @Test
    fun aSentMessageIsAnsweredAndBothAreInTheChat() = runBlocking {
        val chat = viewModel(authorized = true)
        // The suspend send returns only after the reply is stored, so the checks need no await.
        chat.send("hello there")
        assertNull(chat.sendError.value)
        assertFalse(chat.isSending.value)
        // getContextMessages lists the newest first, so the reply comes before the prompt; the
        // reply counts the prompt's words, here 2.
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
        // Without a token the prompt is stored with its error; single() also checks it is the only
        // row.
        viewModel(authorized = false).send("hello there")
        val failed = db.getMessageDao().getAllMessages().single()
        val chat = viewModel(authorized = true)
        // retry gets a copy without the error and must end with isSending false; resend with the
        // stored failed row then gets the reply.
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
        // The AI message is the reply, and its requestId links the feedback to that answer.
        val answer = db.getMessageDao().getAllMessages().first { it.isAi }
        chat.submitFeedback(answer.requestId!!, liked = false)
        // single() also checks exactly one feedback request was posted.
        val sent = server.feedback.single()
        assertEquals(
            listOf("thumbs_down", answer.requestId, "ko", "generic_tutd", "LuzIA"),
            listOf(sent["buttonId"], sent["messageId"], sent["value"], sent["groupId"], sent["source"]),
        )
    }

    @Test
    fun anAnswersWebSourcesAreTheSourcesRoutesItems() {
        val chat = viewModel(authorized = true)
        // The web-search JSON goes in as the message's fourth argument; sourcesPayload must return
        // it in the form parseWebSearchData reads.
        val web = """{"items":[{"title":"Moon","link":"https://example.com/moon","favicon":"https://example.com/i.png"}]}"""
        val payload = chat.sourcesPayload(ReferralUiHelpers.createTextMessage(2, "a", "LuzIA", web, null))
        // SourceItem takes title, favicon and link in that order, unlike the field order in the
        // JSON.
        assertEquals(
            listOf(SourceItem("Moon", "https://example.com/i.png", "https://example.com/moon")),
            app.core2.GamificationRepository().parseWebSearchData(payload),
        )
        // A message with no web data gives a null payload.
        assertNull(chat.sourcesPayload(ReferralUiHelpers.createTextMessage(2, "a", "LuzIA", null, null)))
    }

    @Test
    fun anAnswerReadAloudIsTheServersSpeechFile() = runBlocking {
        val chat = viewModel(authorized = true)
        chat.readAloud("hello there")
        // speech holds the file the server's audio was written to; a RIFF container starts with
        // those four bytes.
        val audio = File(chat.speech.value!!.path!!).readBytes()
        assertEquals("RIFF", String(audio, 0, 4))
        // Only the token request and one speech request: reading aloud makes no chat call.
        assertEquals(listOf("POST auth/guest", "POST text-to-speech"), server.requests)
    }

    @Test
    fun aTappedIceBreakerOfThePersonalityIsSent() = runBlocking {
        val joke = listOf("Tell me a joke")
        // The tenth constructor argument carries the ice breakers; the other fields are empty,
        // zero or null.
        val luzia = PersonalityEntity("LuzIA", "LuzIA", "", "", "", "", null, 0, true, joke, null, null, null)
        db.getPersonalityDao().addPersonality(luzia)
        val chat = viewModel(authorized = true)
        // The personality is read from the database asynchronously, so its ice breakers exist only
        // after this wait.
        await { chat.observeState().value.personalityModel != null }
        chat.onIceBreakerTap(chat.observeState().value.personalityModel!!.iceBreakers.first())
        fun sent() = runBlocking { db.getMessageDao().getAllMessages().filter { !it.isAi }.map { it.text } }
        // Waits for the prompt to be stored and the send to finish, so a later reply cannot race
        // the assertion.
        await { sent().isNotEmpty() && !chat.isSending.value }
        assertEquals(joke, sent())
    }

    @Test
    fun aCopiedMessageIsOnTheClipboardAndASharedOneInTheShareSheet() {
        val chat = viewModel(authorized = true)
        val message = ReferralUiHelpers.createTextMessage(2, "the answer", "LuzIA", null, null)
        val clipboard = context.getSystemService(android.content.ClipboardManager::class.java)!!
        chat.copy(message, clipboard)
        assertEquals("the answer", clipboard.primaryClip!!.getItemAt(0).text)
        // shareIntent returns a chooser, and the send intent it wraps sits under EXTRA_INTENT.
        val share = chat.shareIntent(message).getParcelableExtra<android.content.Intent>(android.content.Intent.EXTRA_INTENT)!!
        assertEquals(listOf(android.content.Intent.ACTION_SEND, "the answer"), listOf(share.action, share.getStringExtra(android.content.Intent.EXTRA_TEXT)))
    }

    @Test
    fun aConfirmedDeleteHidesTheMessageAndUndoBringsItBack() = runBlocking {
        val chat = viewModel(authorized = true)
        chat.send("hello there")
        val dao = db.getMessageDao()
        fun shown() = runBlocking { dao.getAllMessages().filter { !it.deleted }.map { it.text } }
        // Deleting takes two steps, choose then confirm. The row stays in the table marked
        // deleted, so the filter decides what counts as shown.
        chat.onDeleteClicked(dao.getAllMessages().first { !it.isAi })
        chat.onDeleteConfirmed()
        // deletedIds fills only after the confirm's work runs.
        await { chat.deletedIds.value.isNotEmpty() }
        assertEquals(listOf("LuzIA here. You said: \"hello there\" (2 words)."), shown())
        // Undo clears the mark, so both messages count as shown again.
        chat.onUndoDelete()
        await { chat.deletedIds.value.isEmpty() }
        assertEquals(2, shown().size)
    }

    @Test
    fun anEditedMessageIsAnsweredInPlaceOfTheOldOne() = runBlocking {
        val chat = viewModel(authorized = true)
        chat.send("hello there")
        // onEdit fills editing, whose messageId names the prompt to replace.
        chat.onEdit(db.getMessageDao().getAllMessages().first { !it.isAi })
        chat.editMessage(chat.editing.value!!.messageId, "bye")
        // The old prompt and reply leave the context; bye is one word, so the reply uses the
        // singular.
        assertEquals(
            listOf("LuzIA here. You said: \"bye\" (1 word).", "bye"),
            db.getMessageDao().getContextMessages("LuzIA", 10).map { it.text },
        )
    }

    @Test
    fun aMessageIsForwardedToTheShareListOnlyWhileGroupChatsAreOn() = runBlocking {
        val chat = viewModel(authorized = true)
        assertFalse(chat.forwardEnabled.first())
        // The flag is read from system properties; clearing it in finally keeps the default for
        // later tests.
        System.setProperty("luzia.flag.group_chats_enabled", "true")
        try {
            assertEquals(true, chat.forwardEnabled.first())
        } finally {
            System.clearProperty("luzia.flag.group_chats_enabled")
        }
        // The route carries the message text as the only item to share.
        val route = chat.forwardRoute(ReferralUiHelpers.createTextMessage(2, "the answer", "LuzIA", null, null))
        assertEquals(NewChat(NewChatPurpose.SHARE, listOf("the answer")), route)
    }

    @Test
    fun aBlankComposerSendsNothing() {
        val chat = viewModel(authorized = true)
        // Only whitespace counts as blank.
        chat.onInputChanged("   ")
        chat.send()
        assertFalse(chat.isSending.value)
        // The token request is the only one logged, so the blank text never reached the server.
        assertEquals(listOf("POST auth/guest"), server.requests)
    }

    @Test
    fun aRecordingIsTranscribedAndAnswered() = runBlocking {
        // 64 bytes of audio content; the server reports that size and type in the transcription,
        // and the reply counts its 6 words.
        val recording = File(context.cacheDir, "20240101120000.mp4").apply { writeBytes(ByteArray(64) { it.toByte() }) }
        viewModel(authorized = true).transcribeAudio(recording)
        val transcription = "Voice message (64 bytes of audio/mp4)"
        assertEquals(
            listOf("LuzIA here. You said: \"$transcription\" (6 words).", transcription),
            db.getMessageDao().getContextMessages("LuzIA", 10).map { it.text },
        )
    }

    @Test
    fun anEmptyRecordingIsNotAnswered() = runBlocking {
        // With zero bytes, nothing is transcribed or sent, so the context stays empty.
        val empty = File(context.cacheDir, "empty.mp4").apply { writeBytes(ByteArray(0)) }
        viewModel(authorized = true).transcribeAudio(empty)
        assertEquals(emptyList<String>(), db.getMessageDao().getContextMessages("LuzIA", 10).map { it.text })
    }
}
