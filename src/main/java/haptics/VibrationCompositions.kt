package haptics

import android.os.Build
import android.os.VibrationEffect
import androidx.annotation.RequiresApi

/** Vibration compositions the app plays. */
object VibrationCompositions {
    /** Adds the short click the app plays as haptic feedback. */
    @RequiresApi(Build.VERSION_CODES.R)
    fun addFeedbackPrimitive(composition: VibrationEffect.Composition): VibrationEffect.Composition =
        composition.addPrimitive(VibrationEffect.Composition.PRIMITIVE_CLICK)
}
