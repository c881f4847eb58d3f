/*
 * Runs one zero-argument factory in invoke, chosen by an int kind fixed at construction. Kind 0
 * builds a new h0_2, and kind 1 builds a class map with a single entry. Kinds 2 to 28 return the
 * result of a static or companion call on BrazeGeofenceManager, a_2 or a0_2, and every other kind
 * falls through to b_2.b(). The class keeps no state besides kind.
 */
package app.chat.format;

import androidx.lifecycle.h0_2;

import com.braze.managers.BrazeGeofenceManager;
import com.braze.managers.a0_2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import registry.ClassMapBuilder;

public final class FactoryProvider implements Function0 {
    /**
     * The only state. For kinds 0 and 1, each call to invoke builds a fresh object, and nothing is
     * cached between calls.
     */
    public final int kind;

    public FactoryProvider(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return new h0_2();
            case 1:
                // The map gets exactly one entry, keyed by DateField's Kotlin class obtained
                // through Reflection, with a new YearKey(0) as its value. build() then returns the
                // finished map.
                ClassMapBuilder builder = new ClassMapBuilder(4);
                YearKey delegateSupplier = new YearKey(0);
                builder.put(Reflection.getOrCreateKotlinClass(DateField.class), delegateSupplier);
                return builder.build();
            case 2:
                return BrazeGeofenceManager.G();
            case 3:
                return BrazeGeofenceManager.g();
            case 4:
                return BrazeGeofenceManager.j();
            case 5:
                return BrazeGeofenceManager.i();
            case 6:
                return BrazeGeofenceManager.A();
            case 7:
                return BrazeGeofenceManager.a();
            case 8:
                return BrazeGeofenceManager.z();
            case 9:
                return BrazeGeofenceManager.l();
            case 10:
                return BrazeGeofenceManager.r();
            case 11:
                return BrazeGeofenceManager.m();
            case 12:
                return BrazeGeofenceManager.v();
            case 13:
                return BrazeGeofenceManager.n();
            case 14:
                return BrazeGeofenceManager.D();
            case 15:
                return BrazeGeofenceManager.f();
            case 16:
                return BrazeGeofenceManager.q();
            case 17:
                return BrazeGeofenceManager.w();
            case 18:
                return BrazeGeofenceManager.k();
            case 19:
                return BrazeGeofenceManager.E();
            case 20:
                return BrazeGeofenceManager.B();
            case 21:
                return ((BrazeGeofenceManager.Companion) null).b();
            case 22:
                return ((BrazeGeofenceManager.Companion) null).c();
            case 23:
                return com.braze.managers.a_2.b();
            case 24:
                return a0_2.i();
            case 25:
                return a0_2.e();
            case 26:
                return a0_2.d();
            case 27:
                return a0_2.j();
            case 28:
                return a0_2.b();
            // Every kind above 28, and any negative kind, lands here.
            default:
                return com.braze.managers.b_2.b();
        }
    }
}
