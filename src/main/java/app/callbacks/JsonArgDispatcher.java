/*
 * Holds one JSONObject and, when invoke runs, hands it to one of twenty-five static calls chosen
 * by kind, returning whatever that call returns. Only the reference is stored, so changes made to
 * the object between construction and invoke are seen by the call.
 */
package app.callbacks;

import com.braze.Braze;
import com.braze.communication.dust.h_2;
import com.braze.enums.CardKey;
import com.braze.managers.n0_2;
import com.braze.models.a_2;
import com.braze.models.response.g_2;
import com.braze.models.response.m;
import com.braze.storage.h0_2;
import com.braze.storage.p_2;
import com.braze.support.d_2;
import com.braze.support.i_2;
import com.braze.support.j_2;
import com.braze.support.n_2;
import com.braze.triggers.actions.f_2;

import kotlin.jvm.functions.Function0;

import org.json.JSONObject;

/**
 * Zero-argument callback bound to a {@code JSONObject}. {@code kind} selects the call that
 * produces the result.
 */
public final class JsonArgDispatcher implements Function0 {
    public final JSONObject json;
    public final int kind;

    public JsonArgDispatcher(JSONObject json, int kind) {
        this.kind = kind;
        this.json = json;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 to 23 map one to one onto the cases below; 24 and any other value, negative too,
        // reach CardKey.Provider.
        switch (kind) {
            case 0: return n0_2.a(json);
            case 1: return a_2.b(json);
            // Three different classes named c_2 are used, here and in the triggers.actions and
            // triggers.utils cases, so each is written with its full package, since Java cannot
            // import two types with one simple name.
            case 2: return com.braze.models.dust.c_2.b(json);
            case 3: return g_2.a(json);
            case 4: return g_2.b(json);
            case 5: return m.k(json);
            // Only this case passes an extra argument, the fixed key "ab_install_attribution",
            // ahead of the JSON.
            case 6: return h0_2.a("ab_install_attribution", json);
            // Kinds 7 to 10 reach four different p_2 methods with the same object.
            case 7: return p_2.d(json);
            case 8: return p_2.e(json);
            case 9: return p_2.b(json);
            case 10: return p_2.c(json);
            case 11: return d_2.d(json);
            case 12: return i_2.b(json);
            case 13: return j_2.b(json);
            case 14: return j_2.a(json);
            case 15: return n_2.a(json);
            case 16: return n_2.b(json);
            case 17: return n_2.c(json);
            case 18: return com.braze.triggers.actions.c_2.a(json);
            case 19: return f_2.a(json);
            case 20: return com.braze.triggers.utils.c_2.a(json);
            case 21: return com.braze.triggers.utils.c_2.b(json);
            case 22: return Braze.b2(json);
            case 23: return h_2.a(json);
            default: return CardKey.Provider.a(json);
        }
    }
}
