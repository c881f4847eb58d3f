/*
 * Holds one untyped state value and one boolean flag, and plays several unrelated roles depending
 * on which constructor built it: a battery snapshot, a text-direction check, a toggle for a chat
 * message map, a comma-separated integer appender, a text-recognition options builder, and a
 * camera listener registration. Each method casts state to the one type its role expects, so
 * calling a method on an instance built for a different role throws ClassCastException. The
 * meaning of enabled changes with the role: charging flag, default direction, map switch,
 * first-item marker or thick/thin choice.
 */
package app.core.pipeline

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.hardware.camera2.CameraCharacteristics
import android.os.BatteryManager
import android.os.Build
import android.util.Log
import androidx.lifecycle.MutableLiveData
import app.chat.store.ChatState
import app.features.CharacteristicsProvider
import tasks2.CaptureSessionUpdater
import tasks2.ChangeListener
import com.google.android.gms.internal.mlkit_vision_text_common.zzot
import com.google.android.gms.internal.mlkit_vision_text_common.zzou
import com.google.android.gms.internal.mlkit_vision_text_common.zzow
import com.google.android.gms.internal.mlkit_vision_text_common.zzru
import com.google.android.gms.internal.mlkit_vision_text_common.zztr
import com.google.android.gms.internal.mlkit_vision_text_common.zzub
import com.google.android.gms.internal.mlkit_vision_text_common.zzuf
import config.IntConfig
import io.getstream.chat.android.models.Message
import java.util.concurrent.atomic.AtomicInteger
import quirks.CameraQuirks
import text.FlowCollectorLike
import values.ValueAppender
import values.ValueSource

class BatteryState(@JvmField val state: Any?, @JvmField var enabled: Boolean) : zzub, ValueAppender {
    fun isEnabled(): Boolean = enabled

    fun getLevel(): Float? = state as Float?

    fun getLevelBucket(): Int = when {
        // Example: charging at level 0.5 gives 2, charging at 1.0 gives 3, and not charging gives
        // 1 whatever the level.
        enabled.not() || state as Float? == null -> 1
        (state as Float) < 0.99 -> 2
        else -> 3
    }
    fun isLeftToRight(text: CharSequence?, start: Int): Boolean {
        // Throws when start is negative or past the end; start equal to the length is allowed.
        if (text == null || start < 0 || text.length - start < 0) {
            throw IllegalArgumentException()
        }
        // With a null state there is nothing to scan, so the stored flag is the answer.
        if (state as FlowCollectorLike? == null) {
            return isEnabled()
        }
        var testResult = 2
        var index = 0
        // Scans only the characters before start and stops at the first one with a strong
        // direction; for "abc" with start 3, 'a' is left-to-right (0), so the result is false.
        while (index < start && testResult == 2) {
            when (Character.getDirectionality(text[index]).toInt()) {
                0 -> testResult = 1
                // Right-to-left (1, 2) and right-to-left embedding or override (16, 17) give 0,
                // which returns true; left-to-right (0) and its embedding or override (14, 15)
                // give 1, which returns false.
                1, 2 -> testResult = 0
                14, 15 -> testResult = 1
                16, 17 -> testResult = 0
            }
            index++
        }
        return when (testResult) {
            0 -> true
            1 -> false
            else -> isEnabled()
        }
    }

    /**
     * The arguments are swapped into the primary order so that zza can read state as zzou.
     */
    constructor(enabled: Boolean, state: zzou) : this(state, enabled)

    constructor(algorithm: FlowCollectorLike?, defaultValue: Boolean) : this(algorithm as Any?, defaultValue)

    /**
     * Starts disabled, so the first setEnabled(true) builds the message map.
     */
    constructor(mutableState: ChatState) : this(mutableState, false)

    /**
     * Starts with enabled true, which onValue treats as "no value written yet".
     */
    constructor(builder: StringBuilder) : this(builder, true)

    fun setEnabled(value: Boolean) {
        enabled = value
        val chatState = state as ChatState
        val messageMap = chatState.messageMap
        val mapEnabled = chatState.mapEnabled
        // The map is rebuilt only on a change of mapEnabled; it is read here and not written.
        // associateBy keeps the last message for a duplicate id.
        if (value && !mapEnabled.value) {
            val iterable = chatState.messageSource.provider() as Iterable<Message>
            val map = iterable.associateBy({ it.id }, { it })
            messageMap.value = map
        } else if (!value && mapEnabled.value) {
            messageMap.value = emptyMap()
        }
        chatState.enabledFlow?.value = value
    }

    /**
     * Example: values 3, 5 and 7 give "3, 5, 7"; the first call only clears the flag, and every
     * later call adds the separator first.
     */
    override fun onValue(source: ValueSource, value: Int) {
        val builder = state as StringBuilder
        if (enabled) {
            enabled = false
        } else {
            builder.append(", ")
        }
        builder.append(value)
    }

    override fun zza(): zztr {
        val zzow = zzow()
        // The flag picks the thick type when true and the thin type when false; state must have
        // been built as zzou.
        zzow.zze(if (enabled) zzot.TYPE_THICK else zzot.TYPE_THIN)
        val zzru = zzru()
        zzru.zzb(state as zzou)
        zzow.zzg(zzru.zzc())
        return zzuf.zzf(zzow)
    }

    companion object {
        fun hasAutoHdrMode(characteristics: CharacteristicsProvider): Boolean {
            // Any SDK level up to and including 34 reports no support without reading the
            // characteristics.
            if (Build.VERSION.SDK_INT <= 34) {
                return false
            } else {
                // Looks for auto-exposure mode 6 among the available modes.
                val availableModes = characteristics.get(
                    CameraCharacteristics.CONTROL_AE_AVAILABLE_MODES
                ) as IntArray?
                return availableModes?.any { it == 6 } ?: false
            }
        }

        fun readBatteryState(android_content_Context: Context): BatteryState {
            var isCharging = false
            var level: Float? = null
            try {
                // Passing a null receiver returns the last battery broadcast without registering
                // anything, or null if none exists.
                val batteryStatusIntent = android_content_Context.registerReceiver(
                    null,
                    IntentFilter(Intent.ACTION_BATTERY_CHANGED)
                )
                if (batteryStatusIntent != null) {
                    val batteryStatus = batteryStatusIntent.getIntExtra(BatteryManager.EXTRA_STATUS, -1)
                    // A full battery counts as charging, as does one that is charging.
                    isCharging = (batteryStatus == BatteryManager.BATTERY_STATUS_CHARGING) || (batteryStatus == BatteryManager.BATTERY_STATUS_FULL)
                    val batteryLevel = batteryStatusIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)
                    val batteryScale = batteryStatusIntent.getIntExtra(BatteryManager.EXTRA_SCALE, -1)
                    // Check that values is valid.
                    if (batteryLevel != -1 && batteryScale != -1) {
                        // Example: level 45 on scale 100 gives 0.45; this is float division, so a
                        // scale of 0 gives infinity or NaN instead of throwing.
                        level = batteryLevel.toFloat() / batteryScale.toFloat()
                    }
                }
            } catch (e: IllegalStateException) {
                // On this failure the defaults are returned: not charging with a null level.
                Log.e("FirebaseCrashlytics", "An error occurred getting battery state.", e)
            }
            return BatteryState(level, isCharging)
        }
    }

    /**
     * The option and quirks arguments are not stored; only the IntConfig becomes state.
     */
    constructor(option: CaptureSessionUpdater, quirks: CameraQuirks) : this(IntConfig(2), false)

    constructor(option: CaptureSessionUpdater, characteristics: CharacteristicsProvider, quirks: CameraQuirks) : this(Any(), false) {
        AtomicInteger(-1)
        val hdrAvailable = BatteryState.hasAutoHdrMode(characteristics)
        MutableLiveData(-1)

        val listener = ChangeListener(this, 0)

        // The listener wraps this instance and is added only when the characteristics list the
        // mode; otherwise nothing is registered.
        if (hdrAvailable) {
            option.addListener(listener)
        }
    }
}
