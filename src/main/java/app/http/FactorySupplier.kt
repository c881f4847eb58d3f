/*
 * Acts as a zero-argument factory: the integer fixed at construction decides what every call
 * builds or returns, such as fresh collections, a main-thread Handler, a configured HTTP client,
 * or values from static Braze calls.
 */
package app.http

import android.os.Handler
import android.os.Looper
import com.braze.Braze
import io.getstream.chat.android.compose.ui.attachments.preview.MediaGalleryPreviewActivity

/**
 * Supplies the value selected by [kind].
 */
public class FactorySupplier(public val kind: Int) : () -> Any? {
    /**
     * Kinds 0, 10, 11 and 13 give a new instance per call; 4, 5, 7–9, 12, 14 and 15 give Unit; any
     * unlisted kind, negatives included, reaches the else branch.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> LinkedHashMap<Any, Any>()
        1 -> Vb.c_2(X8.a_2(13))
        2 -> {
            val block = U6.q_2(24)
            val config = Vp.e_2()
            block.invoke(config)
            val engineBlock = config.d
            val engineConfig = Zp.b_2()
            engineConfig.a = Wa.d_2(25, 0.toByte())
            engineConfig.b = 10
            // The caller's engine block runs after these two fields are set, so it can override
            // them.
            engineBlock.invoke(engineConfig)
            val engine = Zp.f_2(engineConfig)
            val client = Vp.c_2(engine, config)
            // Ties the engine's lifetime to the client's job
            (client.d[Es.k0_2.a]!! as Es.l0_2).Y(Mb.b_2(engine, 20))
            id.c_2(client)
        }
        3 -> T0.v_2.x(false)
        4 -> {
            MediaGalleryPreviewActivity.g
            Unit
        }
        5 -> {
            V9.b_2.a
            Unit
        }
        6 -> kd.b_2(ft.A_2())
        7 -> Unit
        8 -> Unit
        9 -> {
            V9.b_2.a
            Unit
        }
        10 -> ArrayList<Any>()
        11 -> ArrayList<Any>()
        12 -> {
            V9.b_2.a
            Unit
        }
        13 -> Handler(Looper.getMainLooper())
        14 -> Unit
        15 -> Unit
        16 -> Braze.m()
        17 -> Braze.j()
        18 -> Braze.K()
        19 -> Braze.D0()
        20 -> Braze.O2()
        21 -> Braze.U0()
        22 -> Braze.Y1()
        23 -> Braze.T1()
        24 -> Braze.z0()
        25 -> Braze.m0()
        26 -> Braze.I()
        27 -> Braze.W2()
        28 -> Braze.s1()
        else -> Braze.K0()
    }
}
