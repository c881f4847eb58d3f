/*
 * Implements several callback interfaces in one class and picks its behaviour from a kind fixed at
 * construction. The constructors that take event and load data store none of it; they only set
 * kind. e writes a flag held in oh.d_2, apply_2 maps errors, lists and capture results to simple
 * values, invoke mostly just checks its argument, and parse reads JSON through lj.c_2.
 */
package app.json;

import Ah.n_2;

import F3.q_2;
import F3.v_2;

import Li.h_2;

import android.hardware.camera2.TotalCaptureResult;
import android.util.JsonReader;

import androidx.media3.exoplayer.ExoPlaybackException;
import androidx.media3.exoplayer.ExoTimeoutException;

import java.io.IOException;
import java.util.List;

import oh.d_2;

import r3.F_2;

import app.audio2.g_2;

import x.K_2;
import x.M_2;

import z3.k_2;

public final class DispatchingCallback implements JsonParser, h_2, n_2, t.a_2, g_2 {
    public final int kind;

    public DispatchingCallback(int kind) {
        this.kind = kind;
    }

    /**
     * None of the arguments is kept, so eventTime and value cannot be read back; kind is fixed at
     * 17.
     */
    public DispatchingCallback(z3.a_2 eventTime, int value) {
        this.kind = 17;
    }

    public DispatchingCallback(z3.a_2 eventTime, q_2 loadInfo, v_2 mediaData) {
        this.kind = 29;
    }

    public DispatchingCallback(z3.a_2 eventTime, q_2 loadInfo, v_2 mediaData, IOException error, boolean canceled) {
        this.kind = 28;
    }

    /**
     * kind comes from the last argument, and eventTime and value are dropped.
     */
    public DispatchingCallback(z3.a_2 eventTime, Object value, int kind) {
        this.kind = kind;
    }

    @Override
    public final void e(boolean enabled) {
        // Sets d_2.f to match enabled, but only while Fh.a_2.b(d_2.class) is false. A Throwable
        // thrown by set is passed to Fh.a_2.a.
        if (enabled) {
            d_2 instance = d_2.a;
            if (!Fh.a_2.b(d_2.class)) {
                try {
                    d_2.f.set(true);
                } catch (Throwable e) {
                    Fh.a_2.a(d_2.class, e);
                }
            }
        } else {
            d_2 instance = d_2.a;
            if (!Fh.a_2.b(d_2.class)) {
                try {
                    d_2.f.set(false);
                } catch (Throwable e) {
                    Fh.a_2.a(d_2.class, e);
                }
            }
        }
    }

    @Override
    public final Object apply_2(Object obj) {
        switch (this.kind) {
            case 2:
                // Kind 2 joins the error's a and b fields with a colon and a space, so a=3 and
                // b="x" give "3: x".
                r3.n_2 error = (r3.n_2) obj;
                return error.a + ": " + error.b;
            case 4:
                Void it = (Void) obj;
                return Boolean.TRUE;
            case 5:
                TotalCaptureResult result = (TotalCaptureResult) obj;
                return null;
            case 7:
                // Returns true only if the list contains Boolean.TRUE, so an empty list gives
                // false.
                return Boolean.valueOf(((List) obj).contains(Boolean.TRUE));
            case 9:
                TotalCaptureResult result2 = (TotalCaptureResult) obj;
                // Kinds 5, 9 and the default only cast the argument to TotalCaptureResult, so
                // another type throws ClassCastException. Kind 5 returns null and the others
                // return false.
                int flagG = K_2.g;
                return Boolean.FALSE;
            default:
                TotalCaptureResult result3 = (TotalCaptureResult) obj;
                int flagH = M_2.h;
                return Boolean.FALSE;
        }
    }

    @Override
    public final void invoke(Object obj) {
        switch (this.kind) {
            case 13:
                ((F_2) obj).w(ExoPlaybackException.d(new ExoTimeoutException("Player release timed out."), 1003));
                return;
            case 14:
                ((k_2) obj).getClass();
                return;
            case 15:
                ((k_2) obj).getClass();
                return;
            case 16:
                ((k_2) obj).getClass();
                return;
            case 17:
                ((k_2) obj).getClass();
                return;
            case 18:
                ((k_2) obj).getClass();
                return;
            case 19:
                ((k_2) obj).getClass();
                return;
            case 20:
                ((k_2) obj).getClass();
                return;
            case 21:
                ((k_2) obj).getClass();
                return;
            case 22:
                ((k_2) obj).getClass();
                return;
            case 23:
                ((k_2) obj).getClass();
                return;
            case 24:
                ((k_2) obj).getClass();
                return;
            case 25:
                ((k_2) obj).getClass();
                return;
            case 26:
                ((k_2) obj).getClass();
                return;
            case 27:
                ((k_2) obj).getClass();
                return;
            case 28:
                // Kind 28 is the only branch that changes its argument: it sets the loadable's v
                // field to 1.
                k_2 loadable = (k_2) obj;
                loadable.getClass();
                loadable.v = 1;
                return;
            default:
                ((k_2) obj).getClass();
                return;
        }
    }

    @Override
    public final Object parse(JsonReader jsonReader) throws IOException {
        // Every kind parses the same way by handing the reader to lj.c_2.a, and any IOException
        // from it propagates to the caller.
        int currentKind = this.kind;
        return lj.c_2.a(jsonReader);
    }
}
