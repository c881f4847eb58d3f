/*
 * When the pin state reports recording, this effect either builds an AudioRecorder and a temp file
 * and writes both into shared holders, or it sets successFlag, or it calls onFallback and then
 * session.c(). A0_2.J and A0_2.F applied to session.b() choose between these branches.
 */
package app.pinned

import Es.E_2
import Mh.a_2
import T0.c0_2
import android.content.Context
import app.audio.AudioRecorder
import app.audio.PinState
import app.chat.input.ActionReceiver
import java.io.File
import kj.A0_2

class CacheRecordingJob(
    private val stateFlag: c0_2<PinState>,
    private val session: a_2,
    private val onFallback: ActionReceiver,
    private val context: Context,
    private val recorderState: c0_2<AudioRecorder?>,
    private val recordingFile: c0_2<File?>,
    private val successFlag: c0_2<Boolean>
) : suspend (E_2) -> Unit {

    // Starts a recorder writing into a temp file in the cache dir, or falls back when that is not possible yet.
    override suspend fun invoke(scope: E_2) {
        if (stateFlag.value.isRecording) {
            if (!A0_2.J(session.b())) {
                if (A0_2.F(session.b())) {
                    successFlag.value = true
                } else {
                    onFallback.invoke()
                    session.c()
                }
            } else {
                val audioRecorder = AudioRecorder(context)
                // The recorder is published before the file exists, so if createTempFile throws,
                // recorderState holds a recorder while recordingFile stays null.
                recorderState.value = audioRecorder

                val newFile = File.createTempFile("Record_", "", context.cacheDir)
                recorderState.value?.startRecording(newFile)
                recordingFile.value = newFile
            }
        }
    }
}
