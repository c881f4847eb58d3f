/*
 * Starts an audio capture on request, only when recordingState is NONE, nothing is processing and
 * the action is enabled. It creates a timestamped .mp4 file object in the cache directory. It then
 * either starts recording into that file or, when the RECORD_AUDIO check does not return 0, passes
 * that permission name to the launcher. State and onRecordingStateChange are advanced before
 * recording starts and rolled back if startRecording returns false.
 */
package app.chat.input;

import android.content.Context;

import androidx.compose.runtime.MutableState;

import app.audio.AudioRecorder;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import text.TooltipContentKt;

public final class RecordStartAction implements Function0 {
    public final boolean enabled;
    public final f.k_2 permissionLauncher;
    public final MutableState<DefaultStorage> recordingState;
    public final MutableState<AudioRecorder> recorderState;
    public final Function1<? super Boolean, Unit> onRecordingStateChange;
    public final Function1<? super File, Unit> onFinished;
    public final MutableState<Boolean> isProcessing;
    public final Context context;

    public RecordStartAction(boolean z, Context context, MutableState<DefaultStorage> mutableState, MutableState<Boolean> mutableState2, Function1<? super Boolean, Unit> function1, Function1<? super File, Unit> function12, f.k_2 activityResultLauncher, MutableState<AudioRecorder> mutableState3) {
        this.enabled = z;
        this.context = context;
        this.recordingState = mutableState;
        this.isProcessing = mutableState2;
        this.onRecordingStateChange = function1;
        this.onFinished = function12;
        this.permissionLauncher = activityResultLauncher;
        this.recorderState = mutableState3;
    }

    @Override
    public final Object invoke() {
        DefaultStorage value = (DefaultStorage)this.recordingState.getValue();
        DefaultStorage none = DefaultStorage.NONE;
        // Any other state, a true isProcessing or a disabled action makes the call do nothing.
        if (value == none && !this.isProcessing.getValue().booleanValue() && this.enabled) {
            Calendar instance = Calendar.getInstance();
            // The pattern yields 14 digits (year, month, day, hour, minute, second), so two calls
            // within the same second produce the same file name.
            String dateFont = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).format(instance.getTime());
            File temp = new File(this.context.getCacheDir(), TooltipContentKt.withSuffix(dateFont, ".mp4"));
            if (x2.a_2.a(this.context, "android.permission.RECORD_AUDIO") == 0) {
                // Set before startRecording so observers already see PRESS_ON_HOLD while it runs.
                this.recordingState.setValue(DefaultStorage.PRESS_ON_HOLD);
                this.onRecordingStateChange.invoke(true);
                if (this.recorderState.getValue().startRecording(temp)) {
                    // onFinished receives the file right after startRecording returns true.
                    this.onFinished.invoke(temp);
                } else {
                    this.recordingState.setValue(none);
                    this.onRecordingStateChange.invoke(false);
                }
            } else {
                // No state or callback changes on this path.
                this.permissionLauncher.a("android.permission.RECORD_AUDIO");
            }
        }
        return Unit.INSTANCE;
    }
}
