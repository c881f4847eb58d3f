package app.audio

import android.content.Context
import android.media.AudioManager
import android.media.MediaRecorder
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import java.io.File
import java.io.FileOutputStream

class AudioRecorder(private val context: Context) {

    private var recorder: MediaRecorder? = null

    fun startRecording(outputFile: File): Boolean {
        return try {
            val r = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) MediaRecorder(context)
                    else @Suppress("DEPRECATION") MediaRecorder()
            r.setAudioSource(MediaRecorder.AudioSource.VOICE_RECOGNITION)
            r.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
            r.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
            r.setAudioEncodingBitRate(705600)
            r.setAudioSamplingRate(44100)
            // The output is set through the descriptor of a stream that is never closed here.
            r.setOutputFile(FileOutputStream(outputFile).fd)
            recorder = r

            // Ask the audio service for a higher input gain.
            val am = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
            am.setParameters("input_gain=10")

            // prepare must follow every setter above; MediaRecorder rejects configuration after
            // prepare.
            recorder?.apply { prepare(); start() }
            true
        } catch (e: Exception) {
            // Any setup failure releases the stored instance and returns false.
            Log.d("AudioRecorder", e.message ?: "Exception starting recorder")
            recorder?.release()
            recorder = null
            false
        }
    }

    fun stopRecording(): Boolean {
        return try {
            recorder?.apply {
                // stop throws if nothing was recorded; the catch below then releases and clears
                // recorder.
                stop()
                reset()
                release()
            }
            recorder = null
            true
        } catch (e: Exception) {
            Log.d("AudioRecorder", e.message ?: "Exception stopping recorder")
            recorder?.release()
            recorder = null
            // try stopping again after a short delay
            Handler(Looper.getMainLooper()).postDelayed({ stopRecording() }, 500)
            false
        }
    }
}
