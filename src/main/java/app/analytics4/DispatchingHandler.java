/*
 * One class implements many callback interfaces and picks its behaviour from a kind value fixed at
 * construction. Each interface method switches on kind and sends any value it does not list to a
 * default branch. The branches cover enable callbacks, factories that pull from a component
 * container, a bounce easing curve, arrays of M3.o_2 factories, sRGB and n1.d_2 transfer
 * functions, a JSON-to-bytes mapping and Task continuations. Instances share no state except
 * static fields of the classes they call.
 */
package app.analytics4;

import Ah.P_2;
import Ah.x_2;

import Mi.K_2;
import Mi.N_2;
import Mi.h0_2;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.datatransport.TransportRegistrar;
import com.google.firebase.sessions.FirebaseSessionsRegistrar;

import java.nio.charset.Charset;
import java.util.HashSet;
import java.util.Set;

import kj.U0_2;

import m0.B_2;

import r3.F_2;

import s4.A_2;
import s4.D_2;

public final class DispatchingHandler implements Ah.n_2, B_2, bj.e_2, n1.i_2, SuccessContinuation, Qh.g_2, M3.r_2, Li.h_2, u3.g_2 {
    /**
     * Each method reads only the kinds it names, so one number can mean different things in
     * different methods; for example, kind 3 matters only to a.
     */
    public final int kind;

    public DispatchingHandler(int kind) {
        this.kind = kind;
    }

    /**
     * Acts only when enabled is true: kind 0 calls sh.c_2.a(), kind 1 loads a set into sh.a_2, and
     * any other kind calls sh.f_2.a().
     */
    @Override
    public final void e(boolean enabled) {
        int kind = this.kind;
        if (kind == 0) {
            if (enabled) {
                sh.c_2.a();
            }
        } else if (kind == 1) {
            if (enabled) {
                sh.a_2 shared = sh.a_2.a;
                // Each guarded block runs only when Fh.a_2.b returns false, first for the class
                // and then for the instance, and any Throwable is handed to Fh.a_2.a instead of
                // escaping the callback.
                if (!Fh.a_2.b(sh.a_2.class)) {
                    try {
                        sh.a_2 instance = sh.a_2.a;
                        if (!Fh.a_2.b(instance)) {
                            try {
                                x_2 settingsManager = x_2.a;
                                Ah.u_2 settings = x_2.h(kh.n_2.b(), false);
                                // If the settings are null or P_2.D returns null, sh.a_2.c keeps
                                // its earlier value.
                                if (settings != null) {
                                    HashSet values = P_2.D(settings.o);
                                    if (values != null) {
                                        sh.a_2.c = values;
                                    }
                                }
                            } catch (Throwable e) {
                                Fh.a_2.a(instance, e);
                            }
                        }
                        HashSet loaded = sh.a_2.c;
                        // sh.a_2.b is set only for a non-empty set, whether new or left over from
                        // before, and it is never cleared here.
                        if (loaded != null && !loaded.isEmpty()) {
                            sh.a_2.b = true;
                        }
                    } catch (Throwable e) {
                        Fh.a_2.a(sh.a_2.class, e);
                    }
                }
            }
        } else if (enabled) {
            sh.f_2.a();
        }
    }

    @Override
    public final Object l(D3.l container) {
        // Kind 24 and every unlisted kind share the default branch, so all of them build a
        // FirebaseSessionsRegistrar.a component.
        switch (this.kind) {
            case 5:
                Set set = container.n(bj.q_2.a(mk.a_2.class));
                mk.c_2 registry = mk.c_2.c;
                if (registry == null) {
                    // The field is read again inside the class lock, so a thread that lost the
                    // race reuses the registry already created instead of building a second one.
                    synchronized (mk.c_2.class) {
                        registry = mk.c_2.c;
                        if (registry == null) {
                            registry = new mk.c_2(0);
                            mk.c_2.c = registry;
                        }
                    }
                }
                return new mk.b_2(set, registry);
            case 21:
                return TransportRegistrar.c(container);
            case 22:
                return TransportRegistrar.b(container);
            case 23:
                return TransportRegistrar.a(container);
            case 24:
            default:
                return FirebaseSessionsRegistrar.a(container);
            case 25:
                return FirebaseSessionsRegistrar.b(container);
        }
    }

    /**
     * Only dereferences obj, so a null argument throws NullPointerException and nothing else
     * happens.
     */
    @Override
    public void invoke(Object obj) {
        ((F_2) obj).getClass();
    }

    // Bounce-out easing curve.
    @Override
    public final float a(float fraction) {
        // Four parabolas with coefficient 7.5625 split at 4/11, 8/11 and 10/11. For example, 0.5
        // falls in the second piece: shifted is -0.04545, squared and scaled that gives 0.015625,
        // and the result is 0.765625. At 1.0 the last piece gives 0.015625 + 0.984375 = 1.0. Kinds
        // other than 3 return the fraction unchanged.
        if (this.kind == 3) {
            if (fraction < 0.36363637f) {
                return 7.5625f * fraction * fraction;
            }
            if (fraction < 0.72727275f) {
                float shifted = fraction - 0.54545456f;
                return (7.5625f * shifted * shifted) + 0.75f;
            }
            if (fraction < 0.90909094f) {
                float shifted = fraction - 0.8181818f;
                return (7.5625f * shifted * shifted) + 0.9375f;
            }
            float shifted = fraction - 0.95454544f;
            return (7.5625f * shifted * shifted) + 0.984375f;
        }
        return fraction;
    }

    /**
     * Builds a new one-element array on every call: kinds 16 to 20 choose an s4 type, and any
     * other kind gets t4.d_2.
     */
    @Override
    public final M3.o_2[] b() {
        switch (this.kind) {
            case 16:
                return new M3.o_2[]{new s4.a_2()};
            case 17:
                return new M3.o_2[]{new s4.c_2()};
            case 18:
                return new M3.o_2[]{new s4.d_2()};
            case 19:
                return new M3.o_2[]{new A_2()};
            case 20:
                // Kind 20 builds D_2 from the shared parser factory j4.g_2.b1, a u3.u_2 made from
                // 0L, and a reader factory over the empty list h0_2.e.
                cm.c_2 parserFactory = j4.g_2.b1;
                u3.u_2 adjuster = new u3.u_2(0L);
                K_2 emptyListHolder = N_2.b;
                h0_2 emptyList = h0_2.e;
                pj.b_2 readerFactory = new pj.b_2(emptyList);
                return new M3.o_2[]{new D_2(1, parserFactory, adjuster, readerFactory)};
            default:
                return new M3.o_2[]{new t4.d_2()};
        }
    }

    @Override
    public final double c(double value) {
        switch (this.kind) {
            case 6: {
                // sRGB transfer from linear to encoded values
                double magnitude;
                // The curve is applied to the magnitude, and copySign restores the sign, so
                // negative inputs mirror positive ones. For example, 0.5 is above the threshold:
                // pow(0.5, 1/2.4) ≈ 0.7492, minus 0.05213 is 0.6971, and divided by 0.94787 that
                // gives ≈ 0.7354. An input of -0.001 takes the linear branch and gives -0.001 /
                // 0.0774 ≈ -0.01292.
                if (value < 0.0) {
                    magnitude = -value;
                } else {
                    magnitude = value;
                }
                return Math.copySign(magnitude >= 0.0031308049535603718
                        ? (Math.pow(magnitude, 0.4166666666666667) - 0.05213270142180095) / 0.9478672985781991
                        : magnitude / 0.07739938080495357, value);
            }
            case 7: {
                // sRGB transfer from encoded to linear values
                double magnitude;
                if (value < 0.0) {
                    magnitude = -value;
                } else {
                    magnitude = value;
                }
                // For example, 0.5 becomes pow(0.94787 * 0.5 + 0.05213, 2.4) = pow(0.52607, 2.4) ≈
                // 0.2140. Magnitudes below 0.04045 are only scaled by 0.0774.
                return Math.copySign(magnitude >= 0.04045
                        ? Math.pow(0.9478672985781991 * magnitude + 0.05213270142180095, 2.4)
                        : 0.07739938080495357 * magnitude, value);
            }
            // Kinds 8 to 11 delegate to four n1.d_2 methods, with field c for 8 and 9 and field d
            // for 10 and 11. Any unlisted kind returns value unchanged.
            case 8: {
                float[] table = n1.d_2.a;
                return n1.d_2.b(n1.d_2.c, value);
            }
            case 9: {
                float[] table = n1.d_2.a;
                return n1.d_2.a(n1.d_2.c, value);
            }
            case 10: {
                float[] table = n1.d_2.a;
                return n1.d_2.d(n1.d_2.d, value);
            }
            case 11: {
                float[] table = n1.d_2.a;
                return n1.d_2.c(n1.d_2.d, value);
            }
            default:
                return value;
        }
    }

    @Override
    public final Object apply_2(Object obj) {
        switch (this.kind) {
            // Kind 15 turns a U0_2 into JSON through lj.c_2.a and returns the UTF-8 bytes. Every
            // other kind casts the argument to u3.r_2 and wraps it in z3.f_2, so an argument of
            // another type throws ClassCastException.
            case 15:
                U0_2 message = (U0_2) obj;
                oj.a_2.b.getClass();
                String json = lj.c_2.a.c(message);
                Charset UTF_8 = Charset.forName("UTF-8");
                byte[] bytes = json.getBytes(UTF_8);
                return bytes;
            default:
                return new z3.f_2((u3.r_2) obj);
        }
    }

    @Override
    public final Task then(Object obj) {
        // Both branches only cast the argument and return an already-completed Task holding null,
        // so the next step in the chain runs straight away.
        switch (this.kind) {
            case 13:
                ok.h_2 networkResponse = (ok.h_2) obj;
                return Tasks.forResult(null);
            default:
                ok.f_2 networkResponse2 = (ok.f_2) obj;
                return Tasks.forResult(null);
        }
    }
}
