/*
 * Reuses DocumentToolFixture with its own preferences name to upload a document, send a recording
 * through SendAudioRecording, and check the stored voice question and its error-free AI answer.
 */
package app.tools.documents

import app.chat.sending.AttachmentState
import app.chat4.SendAudioRecording
import app.message.MessageType
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A recorded question about the document: audio-transcriptions, then tools/documents/chat with the transcription. */
@RunWith(RobolectricTestRunner::class)
class DocumentVoiceQuestionTest {
    private val fixture = DocumentToolFixture("voice-documents")

    @After
    fun close() = fixture.close()

    @Test
    fun aRecordedQuestionIsTranscribedAndAnswered() {
        assertEquals(AttachmentState.SUCCESS, fixture.pick("Foxes live in dens. Voice message bytes are audio."))
        val recording = File(fixture.context.cacheDir, "20240101120000.mp4").apply { writeBytes(ByteArray(64)) }

        fixture.viewModel.handleAction(SendAudioRecording(recording))
        fixture.await { fixture.chat().any { it.isAi } }
        val question = fixture.chat().single { it.messageType == MessageType.AudioRecord }
        // The 64 bytes written above and the mp4 file's audio/mp4 type both appear in the
        // question's text.
        assertEquals("Voice message (64 bytes of audio/mp4)", question.text)
        assertEquals(null, question.error)
        assertEquals(true, fixture.chat().any { it.isAi && it.error == null })
    }
}
