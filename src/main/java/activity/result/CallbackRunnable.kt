/*
 * Defers a call as a Runnable: the constructor captures target, request code and payload, and
 * run() casts them to the types its kind expects and passes the request code and payload to one
 * method of the target. A kind that does not match the arguments fails with ClassCastException
 * only when run() executes.
 */
package activity.result

import android.content.Intent
import android.content.IntentSender
import android.content.pm.PackageManager
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraDevice
import java.io.Serializable
import listener.ResultListener
import listener.ChatRepository
import listener.CardScope
import app.version.YearKey
import B.h_2
import tasks2.p_2
import ui.backpress.j_2
import androidx.lifecycle.b_2

// Runnable shared by several callers; [kind] selects what [run] does.
internal class CallbackRunnable(
  private val target: Any,
  private val requestCode: Int,
  private val payload: Any,
  private val kind: Int,
) : java.lang.Runnable {

  /**
   * Takes the payload before the request code, the reverse of the primary order, and stores the
   * AutoCloseable as a plain payload.
   */
  constructor(
    target: Any,
    payload: AutoCloseable,
    requestCode: Int,
    kind: Int,
  ) : this(target, requestCode, payload as Any, kind) {

  }

  override fun run() {
    when (kind) {
      0 -> {
        (target as EditMode).listener.onResult(requestCode, payload as Serializable)
      }

      1 -> {
        (target as YearKey).onNameNotFound(requestCode, payload as PackageManager.NameNotFoundException)
      }

      2 -> {
        payload as b_2<*>
        target as j_2
        // Nothing happens if no key is stored for the request code.
        val key = target.a.get(requestCode)
        if (key != null) {
          val entry = target.e[key]
          val callback = entry?.a
          // With no callback, the key is dropped from target.g and the value is stored in
          // target.f. With a callback, the value is delivered only if removing the key from
          // target.d succeeds, so a repeat for the same key is ignored.
          val value = payload.b as Serializable?
          if (callback == null) {
            target.g.remove(key)
            target.f[key] = value
          } else {
            if (target.d.remove(key)) {
              callback.b(value)
            }
          }
        }
      }

      3 -> {
        val intent = Intent().setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST")
          .putExtra(
            "androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION",
            payload as IntentSender.SendIntentException
          )
        (target as j_2).a(requestCode, 0, intent)
      }

      4 -> {
        val repository = payload as ChatRepository
        (target as ResultListener).onRepository(requestCode, repository)
      }

      5 -> {
        val scope = payload as CardScope
        (target as ResultListener).onCardScope(requestCode, scope)
      }

      6 -> {
        ((target as h_2).b as CameraCaptureSession.CaptureCallback).onCaptureSequenceAborted(
          payload as CameraCaptureSession, requestCode
        )
      }

      else -> {
        ((target as p_2).b as CameraDevice.StateCallback).onError(
          payload as CameraDevice, requestCode
        )
      }
    }
  }
}
