/*
 * Acts as a one-argument callback bound to one mutable state cell, and index chooses among 29
 * behaviours. Most branches cast the argument and store it in state, or store a value derived from
 * it such as a size, a bitmap or a positive-count flag. Others read state and act on the argument:
 * they draw in the stored colour, load the stored URL, or pass picker and file-chooser results to
 * callbacks kept in state. An argument of the wrong type for the index throws ClassCastException.
 */
package app.chat.ui

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.IntSize
import effect.StateDisposableResult
import gifevent.GifFileEvent
import gifevent.GifUriEvent
import gifpicker.GifPickerState
import gifsource.GifFileSelection
import gifsource.GifSelection
import gifsource.GifUriSelection
import imagepicker.ImagePickerState
import imaging.DrawableBitmaps
import measure.SizeMath
import option.OptionItem
import sizing.SizeFactory
import java.io.File

/** Writes the callback argument into [state]; [index] selects how the argument is converted. */
class UiStateSetter(val state: MutableState<Any?>, val index: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        when (index) {
            0 -> state.value = value as String
            1 -> (value as DrawScope).drawRect(state.value as Color)
            // A null URI is ignored; any other URI goes to the picker callback held in state.
            2 -> (value as Uri?)?.let { (state.value as ImagePickerState).onUriPicked.invoke(it) }
            3 -> {
                val selection = value as GifSelection
                val pickerState = state.value as GifPickerState
                // Each selection subtype maps to its own event: a file selection becomes a file
                // event, and a URI selection becomes a URI event that carries the name.
                pickerState.onGifEvent.invoke(
                    when (selection) {
                        is GifFileSelection -> GifFileEvent(selection.file)
                        is GifUriSelection -> GifUriEvent(selection.uri, selection.name)
                    },
                )
            }
            4 -> state.value = value as IntSize
            5 -> {
                val result = value as ActivityResult
                // Cancel hands the stored callback null and OK hands it the parsed URIs, while any
                // other result code calls nothing.
                if (result.resultCode == Activity.RESULT_CANCELED) {
                    (state.value as ValueCallback<Array<Uri>>?)?.onReceiveValue(null)
                } else if (result.resultCode == Activity.RESULT_OK) {
                    (state.value as ValueCallback<Array<Uri>>?)?.onReceiveValue(
                        WebChromeClient.FileChooserParams.parseResult(result.resultCode, result.data),
                    )
                }
                // The stored callback is cleared after every result, so a later result cannot
                // reach it again.
                state.value = null
            }
            6 -> (value as WebView).loadUrl(state.value as String)
            7 -> state.value = value as ValueCallback<*>?
            8 -> state.value = value as Offset
            9 -> {
                val size = value as IntSize
                val targetWidth = size.width
                val targetHeight = size.height
                // Only real, non-empty sizes are stored
                if (targetWidth > 0 && targetHeight > 0) {
                    // A size of 0 by 480 is skipped, and the previous value stays.
                    state.value = SizeFactory.create(targetWidth, targetHeight)
                }
            }
            10 -> {
                value as Boolean
                // The Boolean argument is only cast-checked, so true is stored whatever it holds;
                // index 14 likewise always stores false.
                state.value = true
            }
            11 -> state.value = (value as LayoutCoordinates).L(Offset.Zero)
            12 -> state.value = value as OptionItem
            13 -> state.value = (value as LayoutCoordinates).L(Offset.Zero)
            14 -> {
                value as Boolean
                state.value = false
            }
            15 -> state.value = value as String
            16 -> state.value = value as Boolean
            17 -> state.value = value as Boolean
            18 -> state.value = value as File
            19 -> state.value = value as Boolean
            20 -> {
                val coordinates = value as LayoutCoordinates
                state.value = SizeMath.toSize(coordinates.size.width, coordinates.size.height)
            }
            21 -> state.value = DrawableBitmaps.toBitmap(value as Drawable)
            22 -> state.value = value as String
            // Indices 23 to 25 store whether the count is positive: 3 gives true, and 0 or -1
            // gives false.
            23 -> state.value = (value as Int) > 0
            24 -> state.value = (value as Int) > 0
            25 -> state.value = (value as Int) > 0
            26 -> state.value = value as Intent
            27 -> state.value = value as String
            else -> {
                // Any index outside 0 to 27 lands here and returns a disposable result tied to the
                // same state instead of Unit.
                value as DisposableEffectScope
                return StateDisposableResult(state, 1)
            }
        }
        return Unit
    }
}
