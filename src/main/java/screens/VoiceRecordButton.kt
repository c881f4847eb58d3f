/*
 * Runs tap-to-start, tap-to-stop voice recording, and its only state is the file being recorded. A
 * null file means idle: a tap checks RECORD_AUDIO and either asks for it or starts the recorder. A
 * non-null file means recording: a timer keyed on that file counts seconds. The next tap clears
 * the state, then stops the recorder and hands the file on only if stopping succeeded.
 */
package screens

import android.Manifest
import android.content.pm.PackageManager
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Row
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Done
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.core.content.ContextCompat
import app.audio.AudioRecorder
import app.chat.input.tickElapsedSeconds
import co.landero.luzia.R
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The chat composer's mic: a tap asks for
 * RECORD_AUDIO or starts [AudioRecorder] into the cache as "yyyyMMddHHmmss.mp4", the elapsed time counts
 * while it records (tickElapsedSeconds), and a second tap stops it and hands the file to [onRecorded].
 */
@Composable
fun VoiceRecordButton(onRecorded: (File) -> Unit) {
    val context = LocalContext.current
    // One recorder per composition, remembered so a recording survives recomposition.
    val recorder = remember { AudioRecorder(context) }
    // Set only after startRecording succeeds, so a failed start leaves the button idle.
    var recording by remember { mutableStateOf<File?>(null) }
    val seconds = remember { mutableIntStateOf(0) }
    // The permission result is ignored; after a grant the user taps again to start recording.
    val permission = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) {}
    DisposableEffect(recorder) {
        // Stops a running recording when the button leaves composition; onRecorded is not called
        // in that case.
        onDispose { if (recording != null) recorder.stopRecording() }
    }
    val file = recording
    if (file != null) {
        // Keyed on the file, so each new recording restarts the count at 0, and the timer is
        // cancelled once recording goes back to null.
        LaunchedEffect(file) { seconds.intValue = 0; tickElapsedSeconds(seconds) }
    }
    Row(verticalAlignment = Alignment.CenterVertically) {
        // Minutes, then zero-padded seconds: 75 seconds shows as 1:15.
        if (file != null) Text("%d:%02d".format(seconds.intValue / 60, seconds.intValue % 60),
            modifier = Modifier.testTag("chatRecordingTime"))
        IconButton(onClick = {
            if (file != null) {
                // Cleared before stopping, so the UI returns to idle even when stopRecording
                // reports failure.
                recording = null
                if (recorder.stopRecording()) onRecorded(file)
            } else if (ContextCompat.checkSelfPermission(context,
                Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                permission.launch(Manifest.permission.RECORD_AUDIO)
            } else {
                // Named from the current time to the second; two recordings started in the same
                // second get the same name.
                val next = File(context.cacheDir, SimpleDateFormat("yyyyMMddHHmmss",
                    Locale.getDefault()).format(Date()) + ".mp4")
                if (recorder.startRecording(next)) recording = next
            }
        }, modifier = Modifier.testTag(if (file == null) "chatMic" else "chatMicStop")) {
            if (file == null) Icon(painterResource(R.drawable.abc_ic_voice_search_api_material),
                contentDescription = stringResource(R.string.abc_searchview_description_voice))
            else Icon(Icons.Filled.Done, contentDescription = stringResource(R.string.chat_send))
        }
    }
}
