/*
 * Implements many single-method callback interfaces in one class, and the kind number chosen at
 * construction selects what several overrides do. accept logs fetched messages or triggered
 * events, or shuts down an executor. e enables crash handling and thread checks when passed true.
 * b and getExtractorConstructor supply media extractors, the latter by loading optional extractor
 * classes through reflection. l delegates to Firebase component registrars. The h, onSuccess,
 * test, a and c overrides behave the same for every kind.
 */
package inappmessaging

import F3.X_2
import android.text.TextUtils
import android.util.Log
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.abt.component.AbtRegistrar
import com.google.firebase.installations.FirebaseInstallationsRegistrar
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import java.util.concurrent.ExecutorService
import kh.F_2

// One implementation shared by several callbacks; [kind] selects the behaviour.
class MultiTypeHandler(
    @JvmField val kind: Int
) :
    OnSuccessListener<Any?>,
    Ah.n_2,
    Li.h_2,
    u3.c_2,
    Fp.d_2,
    yj.a_2,
    Eq.b_2,
    Eq.d_2,
    M3.r_2,
    Aq.e_2,
    Qh.g_2,
    bj.e_2,
    Qh.i_2
{

    // The deeplink handler argument is not stored; instances built this way get kind 19, which
    // falls to the else branch of every when.
    constructor(deeplinkHandler: Mc.d_2) : this(19)

    override fun a(e: Exception) {
    }

    // Each kind casts o1 to a different type, so a value meant for another kind throws
    // ClassCastException; any kind other than 6, 9 and 12 expects a message response.
    override fun accept(o1: Any?) {
        when (kind) {
            6 -> {
                val eventResult = o1 as X_2<*>
                eventResult.b
            }

            9 -> {
                val executor = o1 as ExecutorService
                executor.shutdown()
            }

            12 -> th.d_2.y("Event Triggered: ${o1 as String}")

            else -> {
                val response = o1 as Ck.j_2
                th.d_2.z("Successfully fetched " + response.y().size + " messages from backend")
            }
        }
    }

    // Kind 5 maps an extractor to its class's simple name; every other kind expects a ByteArray
    // and returns it unchanged.
    override fun apply_2(o1: Any?): Any? {
        return when (kind) {
            5 -> {
                val snapshotEvent = o1 as M3.o_2
                snapshotEvent.javaClass.simpleName
            }

            else -> o1 as ByteArray
        }
    }

    override fun c(event: Kq.i_2) {
    }

    override fun e(z: Boolean) {
        when (kind) {
            2 -> if (z) {
                // The lock on Eh.a_2.b keeps two callers from both installing a handler; the new
                // handler wraps the previous default one, and a second enable only logs a warning.
                synchronized(Eh.a_2.b) {
                    if (F_2.c()) {
                        eh.a_2.y()
                    }
                    if (Eh.a_2.c != null)
                        Log.w("Eh.a", "Already enabled!")
                    else {
                        val defaultUncaughtExceptionHandler =
                            Thread.getDefaultUncaughtExceptionHandler()
                        Eh.a_2.c = Eh.a_2(defaultUncaughtExceptionHandler)
                        Thread.setDefaultUncaughtExceptionHandler(Eh.a_2.c)
                    }
                }
                // The crash-shield flag is set only when that feature check passes, and only after
                // N.f_2.r() has run.
                if (Ah.q_2.b(Ah.o_2.CrashShield)) {
                    N.f_2.r()
                    Fh.a_2.b = true
                }
                Ah.q_2.b(Ah.o_2.ThreadCheck)
            }

            3 -> if (z) {
                ro.a_2.y()
            }

            else -> {
                if (z) Dh.e_2.a()
            }
        }
    }

    // Each call builds a new single-element array holding a fresh extractor instance.
    override fun b(): Array<M3.o_2> {
        return when (kind) {
            18 -> {
                arrayOf<M3.o_2>(N3.a_2())
            }

            21 -> {
                arrayOf<M3.o_2>(R3.c_2())
            }

            else -> arrayOf<M3.o_2>(S3.b_2())
        }
    }

    // Accepts only priorities whose a value is 6 or more, ignoring the text; for example, a
    // priority of 5 is rejected.
    override fun h(priority: Fp.e_2, s: String): Boolean {
        return priority.a >= 6
    }

    override fun l(l1: D3.l): Any? {
        return when (kind) {
            22 -> FirebaseInstallationsRegistrar.a(l1)
            else -> AbtRegistrar.a(l1)
        }
    }

    @Throws(
        ClassNotFoundException::class,
        IllegalAccessException::class,
        NoSuchMethodException::class,
        InvocationTargetException::class,
    )
    // Kind 16 returns the FLAC extractor's int-argument constructor only when the native library
    // reports itself available, and otherwise returns null. Other kinds return the MIDI
    // extractor's no-argument constructor. A missing class throws ClassNotFoundException rather
    // than returning null.
    fun getExtractorConstructor(): Constructor<*>? {
        return when (kind) {
            16 -> {
                // Comparing true == result treats a null or non-Boolean return from isAvailable as
                // unavailable.
                if (true == Class.forName("androidx.media3.decoder.flac.FlacLibrary")
                        .getMethod("isAvailable")
                        .invoke(null)
                ) {
                    Class.forName("androidx.media3.decoder.flac.FlacExtractor")
                        .asSubclass(M3.o_2::class.java)
                        .getConstructor(Int::class.javaPrimitiveType!!)
                } else {
                    null
                }
            }

            else -> {
                Class.forName("androidx.media3.decoder.midi.MidiExtractor")?.asSubclass(
                    M3.o_2::class.java
                )?.getConstructor()
            }
        }
    }

    // Only kind 8 reports itself as disabled.
    fun isEnabled(): Boolean {
        return when (kind) {
            8 -> {
                false
            }

            else -> {
                true
            }
        }
    }

    override fun onSuccess(o1: Any?) {
        th.d_2.z(
            "Starting InAppMessaging runtime with Installation ID ${o1 as String}"
        )
    }

    // Passes an item only when both its a string and its nested b.a string are non-null and
    // non-empty.
    override fun test(o1: Any?): Boolean {
        o1 as Lj.d_2
        return !TextUtils.isEmpty(o1.a) && !TextUtils.isEmpty(o1.b.a)
    }
}
