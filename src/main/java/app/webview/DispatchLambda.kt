/*
 * Packs many small parameterless callbacks into one callable class. invoke switches on switchId
 * and casts captured to the type that branch expects, so the pair given at construction fixes both
 * the body and its input. Some branches return a value: page state, formatted log messages, a
 * User-Agent string, a device description, or a boolean from a directory transfer. Others run a
 * side effect and return Unit. If captured has the wrong type for its id, the failure is a
 * ClassCastException at invoke time, not at construction.
 */
package app.webview

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.util.DisplayMetrics
import android.view.WindowManager
import androidx.activity.ComponentActivity
import androidx.credentials.exceptions.ClearCredentialUnsupportedException
import androidx.credentials.exceptions.GetCredentialUnsupportedException
import java.io.File
import java.util.Date
import java.util.Locale
import kotlin.math.pow
import kotlin.math.sqrt

// Nullary lambdas sharing one class: the switch id selects the body and
// captured is the value that body closes over.
class DispatchLambda(
    val captured: Any?,
    val switchId: Int,
) : () -> Any? {

    constructor(owner: T0.o_2, @Suppress("UNUSED_PARAMETER") unused: T0.a0_2) : this(owner, 10)

    /**
     * Each call reads captured afresh, so a branch sees that object's state at call time; nothing
     * is cached between calls.
     */
    override fun invoke(): Any? = when (switchId) {
        // 0: current page state of the view model
        0 -> (captured as ChatDetailViewModel)
            .pageState
            .value
        // 1: boolean toggle
        1 -> (captured as P0.a_2).run { j.value = !j.value }
        2 -> {
            kj.A0_2.I(captured as P0.b_2)
            // Unit is returned explicitly, so the branch's value does not depend on what the call
            // yields.
            Unit
        }
        // Branches 3 and 4 build the same unsupported-credential-manager message. One is wrapped
        // as a clear-credential exception and the other as a get-credential exception, and each is
        // passed to the captured object's a.
        3 -> {
            (captured as P2.h_2)
                .a(ClearCredentialUnsupportedException("Your device doesn't support credential manager"))
            Unit
        }
        4 -> {
            (captured as P2.i_2)
                .a(GetCredentialUnsupportedException("Your device doesn't support credential manager"))
            Unit
        }
        5 -> {
            val w = captured as Pg.w_2
            // Locale.US keeps the formatting independent of the device locale. w.a and w.b fill
            // the two %s slots in that order.
            String.format(
                Locale.US,
                "RUM Action (%s on %s) was dropped, because another action is still active for the same view",
                w.a,
                w.b,
            )
        }
        // 6: 1f once more than 1% of the range is covered, else 0f
        6 -> run {
            // captured may be null. A null layout, a null J() result, or a zero input.a.j() all
            // leave ratio at 0f.
            val layout = captured as wo.c_2?
            val input = layout?.J()
            val ratio = if (input != null && input.a.j() != 0f) {
                // ratio is 1 minus the rr.p_2.b result divided by input.a.j(). The zero check just
                // above guards this division.
                1 - rr.p_2.b(input.a.j() - input.b.j(), input.a.j(), 0f) / input.a.j()
            } else {
                0f
            }
            // The comparison is strict: a ratio of exactly 0.01 gives 0f, while 0.02 gives 1f.
            if (ratio > 0.01f) 1.0f else 0.0f
        }
        7 -> (captured as c2.c_2)
            .r0(125)
        8 -> (captured as Q0.k3_2)
            .a
            .r0(Q0.j3_2.a)
        9 -> (captured as Q0.p3_2).k
        10 -> throw null!!
        11 -> Qi.o_2
            .U("androidx.fragment.app.FragmentActivity", ((captured as jh.a_2).b as Kd.e_2).l_2)
        12 -> String.format(
            Locale.US,
            "Feature \"%s\" has no event receiver registered, ignoring event.",
            (captured as Tf.m).b.name,
        )
        13 -> "Unable to find host for site ${(captured as Kf.a_2).a}; we will retry later."
        // 14: User-Agent from http.agent restricted to printable ASCII and tab,
        // with a Datadog default when nothing is left
        14 -> run {
            val provider = captured as Wf.b_2
            val regex = "[\\p{Print}\\t]".toRegex()
            // getProperty returns null when http.agent is unset. The elvis then yields an empty
            // string, which leads to the default agent.
            val source = System.getProperty("http.agent")
            // Each character is tested on its own, so a control character in the middle is dropped
            // and the characters around it are joined.
            val filtered = source?.filter { c -> regex.matches(c.toString()) }?.toString()
                ?: ""
            // ifBlank also replaces a result made only of spaces or tabs, not just an empty one.
            filtered.ifBlank {
                val androidInfo = provider.e
                val osVersion = androidInfo.w()
                val model = androidInfo.s()
                val buildId = androidInfo.q()
                "Datadog/${provider.d} (Linux; U; Android $osVersion; $model Build/$buildId)"
            }
        }
        15 -> {
            val d = captured as Z1.d_2
            // Both checks must pass: the value must differ from the constant, and l1.f_2.e must
            // return false. Otherwise the branch yields null.
            if (d.c.value.a != 9205357640488583168L && !l1.f_2.e(d.c.value.a)) {
                app.lambdas.wrappers.C(d.c.value.a)
            } else {
                null
            }
        }
        16 -> (captured as a2.p_2).a()
        17 -> {
            (captured as ComponentActivity).reportFullyDrawn()
            Unit
        }
        18 -> {
            (captured as e.z_2)
                .d()
            Unit
        }
        19 -> (captured as eh.e_2).a.k("rum-activity-tracking")
        20 -> {
            val reset = captured as f2.u_2
            // The block is fetched on every invoke, so a block replaced after this lambda was
            // built is the one that runs. It receives reset.A as its argument.
            reset.getResetBlock().invoke(reset.A)
            Unit
        }
        // 21: moves every file of the source directory into the destination
        // directory; true when there was nothing to move or all moves succeeded
        21 -> run {
            val de = captured as fg.e_2
            val source = de.a
            val purgePending = de.b
            val lambdaDescriptor = de.c
            val logger = lambdaDescriptor.a
            // If z returns false for the source, the branch logs at INFO to maintainers only and
            // returns true without touching the destination.
            val sourceIsDirectory = eg.c_2.z(source, logger)
            if (!sourceIsDirectory) {
                chat.ui.B_2.D(
                    logger,
                    Jf.b_2.INFO,
                    Jf.c_2.MAINTAINER,
                    X2.S(source, 8),
                    null,
                    false,
                    56,
                )
                true
            } else {
                // If H returns false for the source, the branch logs an error to maintainers and
                // telemetry and returns false before the destination is examined.
                val writeFailure = eg.c_2.H(source, false, logger, eg.a_2.f) as Boolean
                if (!writeFailure) {
                    chat.ui.B_2.E(
                        logger,
                        Jf.b_2.ERROR,
                        listOf(Jf.c_2.MAINTAINER, Jf.c_2.TELEMETRY),
                        X2.S(source, 9),
                        null,
                        56,
                    )
                    false
                } else {
                    // When z accepts the destination, H on it decides whether files are
                    // transferred. Otherwise F is tried on the destination, and transfer proceeds
                    // only if F returns true. Each refusal is logged as an error.
                    val isPending = eg.c_2.z(purgePending, logger)
                    // Whatever the name suggests, true here means the transfer may go ahead, and
                    // at the end it means every file went through.
                    var sourceWriteFailure = false
                    if (isPending) {
                        val pendingWriteFailure = eg.c_2.H(purgePending, false, logger, eg.a_2.f) as Boolean
                        if (pendingWriteFailure) {
                            sourceWriteFailure = true
                        } else {
                            chat.ui.B_2.E(
                                logger,
                                Jf.b_2.ERROR,
                                listOf(Jf.c_2.MAINTAINER, Jf.c_2.TELEMETRY),
                                X2.S(purgePending, 11),
                                null,
                                56,
                            )
                        }
                    } else if (!eg.c_2.F(purgePending, logger)) {
                        chat.ui.B_2.E(
                            logger,
                            Jf.b_2.ERROR,
                            listOf(Jf.c_2.MAINTAINER, Jf.c_2.TELEMETRY),
                            X2.S(source, 10),
                            null,
                            56,
                        )
                    } else {
                        sourceWriteFailure = true
                    }
                    if (sourceWriteFailure) {
                        // A null listing becomes an empty array. The loop is then skipped and the
                        // result stays true.
                        val sourceFiles = eg.c_2.C(source, logger) ?: emptyArray()
                        for (sourceFile in sourceFiles) {
                            // Each file keeps its name under the destination directory; for
                            // example, source/a.log targets purgePending/a.log.
                            val pendingFile = File(purgePending, sourceFile.name)
                            if (!(eg.c_2.H(sourceFile, false, logger, T0.U0_2(pendingFile, 7)) as Boolean)) {
                                // The first failing file stops the loop and makes the result
                                // false. Files handled before it are left as they are.
                                sourceWriteFailure = false
                                break
                            }
                        }
                    }
                    sourceWriteFailure
                }
            }
        }
        22 -> {
            val ops = captured as fg.f_2
            // The result of calling ops.b's a with ops.a becomes the branch's value.
            ops.b.a(ops.a)
        }
        23 -> java.lang.String.format(
            Locale.US,
            "Already seen telemetry event with identity=%s, rejecting.",
            captured as fh.d_2,
        )
        24 -> run {
            val popupHost = captured as g2.v_2
            val coordinates = g2.v_2.i(popupHost)
            val hasQualifyingAnchor =
                (if (coordinates != null && coordinates.i()) coordinates else null) != null
            // The result is true only when an anchor exists, its i() returns true, and a popup
            // content size is known. The if-expression only maps a non-qualifying anchor to null.
            hasQualifyingAnchor && popupHost.getPopupContentSize_bOM6tXw() != null
        }
        25 -> "Bucketing hit allocation and distribution, returning variant ${(captured as ge.p_2).a}."
        26 -> "Flag ${(captured as ge.A_2).a} evaluation returned a null result."
        // 27: application and device description (device type, emulator, locale)
        27 -> {
            val g = captured as ed.g_2
            val context = g.a as Context
            // On API 33 and above the flags come from A3.c_2.d(); older levels pass 0. A missing
            // package yields null, which makes app name, version code and version name null too.
            val packageInfo = try {
                if (Build.VERSION.SDK_INT >= 33) {
                    context.packageManager.getPackageInfo(context.packageName, A3.c_2.d())
                } else {
                    context.packageManager.getPackageInfo(context.packageName, 0)
                }
            } catch (e: PackageManager.NameNotFoundException) {
                null
            }
            val appName = packageInfo?.applicationInfo?.let {
                context.packageManager.getApplicationLabel(it).toString()
            }
            val versionCode = if (packageInfo != null) {
                // longVersionCode is available from API 28; older levels fall back to the int
                // versionCode.
                if (Build.VERSION.SDK_INT >= 28) {
                    packageInfo.longVersionCode.toString()
                } else {
                    packageInfo.versionCode.toString()
                }
            } else {
                null
            }
            val smallestScreenWidthDp = context.resources.configuration.smallestScreenWidthDp
            var deviceType: String? = "Tablet"
            // A value of 0 means the width is undefined, so the diagonal fallback runs. Otherwise
            // a width below 600 gives Mobile and 600 or more stays Tablet; for example, 411 gives
            // Mobile and 800 gives Tablet.
            if (smallestScreenWidthDp != 0) {
                if (smallestScreenWidthDp < 600) {
                    deviceType = "Mobile"
                }
            } else {
                val manager = context.getSystemService("window") as? WindowManager
                if (manager != null) {
                    val metrics = DisplayMetrics()
                    manager.defaultDisplay.getMetrics(metrics)
                    // Pixels divided by dots per inch give inches. For example, 1080/420 ≈ 2.57
                    // and 2340/420 ≈ 5.57 give a diagonal near 6.13, which is Mobile.
                    val width = metrics.widthPixels / metrics.xdpi
                    val height = metrics.heightPixels / metrics.ydpi
                    // screen diagonal in inches
                    val diagonal = sqrt(width.pow(2) + height.pow(2)).toDouble()
                    if (3.0 <= diagonal && diagonal <= 6.9) {
                        deviceType = "Mobile"
                    } else if (!(diagonal > 6.9) || !(diagonal <= 18.0)) {
                        deviceType = null
                    }
                } else {
                    deviceType = null
                }
                // On this path the result is therefore either Tablet or Mobile, never null.
                if (deviceType == null) {
                    deviceType = "Mobile"
                }
            }
            val packageName = context.packageName
            val versionName = packageInfo?.versionName
            val manufacturer = Build.MANUFACTURER
            val model = Build.MODEL
            val brand = Build.BRAND
            val fingerprint = Build.FINGERPRINT
            val hardware = Build.HARDWARE
            val product = Build.PRODUCT
            // Any single match marks the device as an emulator. The first test needs both brand
            // and device to start with generic.
            val isEmulator = (brand.startsWith("generic") && Build.DEVICE.startsWith("generic")) ||
                fingerprint.startsWith("generic") ||
                fingerprint.startsWith("unknown") ||
                hardware.contains("goldfish") ||
                hardware.contains("ranchu") ||
                model.contains("google_sdk") ||
                model.contains("Emulator") ||
                model.contains("Android SDK built for x86") ||
                manufacturer.contains("Genymotion") ||
                product.contains("sdk") ||
                product.contains("vbox86p") ||
                product.contains("emulator") ||
                product.contains("simulator")
            // Language and country are joined with a dash, e.g. en-US. An empty country leaves a
            // trailing dash, as in en-.
            val locale = Locale.getDefault().language + "-" + Locale.getDefault().country
            // The current time in milliseconds since the epoch, taken when invoke runs.
            val time = Date().time
            gl.c_2(deviceType, versionCode, appName, packageName, versionName, isEmulator, locale, time)
        }
        28 -> {
            (captured as k1.w_2).e1()
            Unit
        }
        // Any other id: an empty array sized like the captured one.
        else -> arrayOfNulls<k5.c_2>((captured as Array<Hs.i_2>).size)
    }
}
