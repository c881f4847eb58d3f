/*
 * Starts the app's NavHostActivity with an ACTION_SEND intent that carries an audio content URI,
 * whose bytes Robolectric's content resolver serves. It then polls the message database until a
 * finished answer follows the imported audio. It checks that the ApiStubServer saw exactly one
 * audio request, a transcription POST, and that in the chat's messages the user's audio comes
 * first with an answer after it.
 */
package channel

import android.content.Intent
import android.net.Uri
import android.os.Looper
import app.di.AppComponent
import app.message.MessageType
import co.landero.luzia.ui.NavHostActivity
import java.io.ByteArrayInputStream
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** An audio file shared to the app (ACTION_SEND) opens LuzIA's chat, which sends it as an imported audio and gets the answer. */
@RunWith(RobolectricTestRunner::class)
@Config(application = RouteTestApp::class, sdk = [35])
class SharedAudioIntentTest {
    @get:Rule val settings = RouteTestSettings()

    @Test
    fun aSharedAudioFileIsSentInLuziasChat() {
        val app = RuntimeEnvironment.getApplication()
        val uri = Uri.parse("content://media/external/audio/7")
        // A 64-byte stream is registered for the URI, so opening the shared file yields content.
        shadowOf(app.contentResolver).registerInputStream(uri, ByteArrayInputStream(ByteArray(64)))
        // setup() runs the lifecycle, so the share intent is handled as the launch intent.
        Robolectric.buildActivity(NavHostActivity::class.java, Intent(Intent.ACTION_SEND).setType("audio/ogg").putExtra(Intent.EXTRA_STREAM, uri)).setup()
        // The message DAO from the same graph the activity uses.
        val dao = ((app as RouteTestApp).generatedComponent() as AppComponent).sessionHelper.messageDao
        // LuzIA's chat may also get its welcome message: the audio and the answer after it are what the share adds.
        fun audioAndAnswer() = runBlocking { dao.getAllMessages() }.filter { it.personalityId == "LuzIA" }.dropWhile { it.messageType != MessageType.AudioImport }
        // Stops once any message from the audio onward is an answer that has finished loading; at
        // most 200 rounds of 50 ms sleep and 100 ms of looper time.
        for (i in 0 until 200) { if (audioAndAnswer().any { it.isAi && !it.isLoading }) break; Thread.sleep(50); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }
        // Only request lines mentioning audio are compared, so other API traffic does not matter,
        // while a second upload would fail this.
        assertEquals(listOf("POST audio-transcriptions"), settings.server.requests.filter { it.contains("audio") })
        // The first message kept is the imported audio itself, so it is not an answer.
        assertEquals(false, audioAndAnswer().first().isAi)
        // Some message after the audio is an answer.
        assertEquals(true, audioAndAnswer().drop(1).any { it.isAi })
    }
}
