/*
 * A single zero-argument supplier class whose variant, fixed at construction, selects what invoke
 * returns. The options are Unit, null, boxed defaults, values from com.braze helpers, new
 * ObjectSerializer instances for singleton route objects, a component built from a registrar, or,
 * for any unmatched variant, a builder result. Cases that construct objects create a fresh one on
 * every invoke. The return type is Object, so each caller must cast to what its variant yields.
 */
package app.chat.input;

import co.landero.luzia.core.navigation.usersession.LannoTorCreationModalRoute;
import co.landero.luzia.core.navigation.usersession.LannoTorCreationRoute;
import co.landero.luzia.core.navigation.usersession.LannoTorEditionModalRoute;
import co.landero.luzia.core.navigation.usersession.LannoTorSignupModalRoute;
import co.landero.luzia.core.navigation.usersession.GamificationRoute;
import co.landero.luzia.core.navigation.usersession.OnboardingChatDetail;
import co.landero.luzia.core.navigation.usersession.OverlayLuziaInfo;
import co.landero.luzia.core.navigation.usersession.ResponseStylesSignupModal;

import com.braze.ui.actions.NewsfeedAction;
import com.braze.ui.actions.UriAction;
import com.braze.ui.actions.brazeactions.BrazeActionParser;
import com.google.android.gms.internal.mlkit_vision_text_common.zzun;

import config.ComposeDefaults;

import defaults.CompositionLocals;
import defaults.Defaults;
import defaults.Placeholders;

import java.lang.annotation.Annotation;
import java.util.concurrent.Executor;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.serialization.internal.ObjectSerializer;

public final class RouteProviderFactory implements Function0 {
    public final int variant;

    public RouteProviderFactory(int i) {
        this.variant = i;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
            case 5:
            case 15:
            case 18:
                // These four variants, 0, 5, 15 and 18, only return Unit.INSTANCE.
                return Unit.INSTANCE;
            case 1:
                return com.braze.triggers.utils.c_2.c();
            case 2:
                return com.braze.triggers.utils.c_2.a();
            case 3:
                return com.braze.triggers.utils.c_2.b();
            case 4:
                // Variant 4 returns null directly.
                return null;
            case 6:
                return ComposeDefaults.Default.build();
            case 7: {
                // Reading the field initializes its holder class before the default is returned.
                T0.i1_2 local = CompositionLocals.local;
                return Defaults.value;
            }
            case 8:
                return Placeholders.empty;
            case 9:
                return NewsfeedAction.a();
            case 10:
                return UriAction.h();
            case 11:
                return UriAction.l();
            case 12:
                return UriAction.m();
            case 13:
                return UriAction.b();
            case 14:
                return BrazeActionParser.e();
            case 16:
                return T0.v_2.x(Boolean.FALSE);
            case 17:
                return new events.Handler();
            case 19: {
                // Reading this static field runs Vt.F_2's class initialization if it has not run
                // yet. The value returned is 0.0f boxed as a Float, not the field.
                Vt.F_2 instance = Vt.F_2.e;
                return 0.0f;
            }
            case 20:
                // Cases 20 to 27 each build a new ObjectSerializer from a fully qualified serial
                // name, the matching singleton INSTANCE and an empty annotation array. The name
                // string is what the serializer's descriptor reports.
                return new ObjectSerializer("co.landero.luzia.core.navigation.usersession.UserSessionRoutes.LannoTorCreation", LannoTorCreationRoute.INSTANCE, new Annotation[0]);
            case 21:
                return new ObjectSerializer("co.landero.luzia.core.navigation.usersession.UserSessionRoutes.LannoTorCreationModal", LannoTorCreationModalRoute.INSTANCE, new Annotation[0]);
            case 22:
                return new ObjectSerializer("co.landero.luzia.core.navigation.usersession.UserSessionRoutes.LannoTorEditionModal", LannoTorEditionModalRoute.INSTANCE, new Annotation[0]);
            case 23:
                return new ObjectSerializer("co.landero.luzia.core.navigation.usersession.UserSessionRoutes.LannoTorSignupModal", LannoTorSignupModalRoute.INSTANCE, new Annotation[0]);
            case 24:
                return new ObjectSerializer("co.landero.luzia.core.navigation.usersession.UserSessionRoutes.Gamification", GamificationRoute.INSTANCE, new Annotation[0]);
            case 25:
                return new ObjectSerializer("co.landero.luzia.core.navigation.usersession.UserSessionRoutes.OnboardingChatDetail", OnboardingChatDetail.INSTANCE, new Annotation[0]);
            case 26:
                return new ObjectSerializer("co.landero.luzia.core.navigation.usersession.UserSessionRoutes.OverlayLuziaInfo", OverlayLuziaInfo.INSTANCE, new Annotation[0]);
            case 27:
                return new ObjectSerializer("co.landero.luzia.core.navigation.usersession.UserSessionRoutes.ResponseStylesSignupModal", ResponseStylesSignupModal.INSTANCE, new Annotation[0]);
            case 28: {
                Mk.a_2 feature = Mk.a_2.c;
                // The registrar is looked up by class from the container returned by Gk.g_2.c().
                // The getClass() calls on registrar and feature act as null checks, so a missing
                // one throws NullPointerException before further use.
                Lk.g_2 registrar = (Lk.g_2) Gk.g_2.c().a(Lk.g_2.class);
                registrar.getClass();
                Lk.a_2 component = (Lk.a_2) registrar.a.get(feature);
                feature.getClass();
                // The executor is fetched through registrar.b.a.get() on each invoke. Then
                // component, executor, the zzun.zzb value of feature.b() and feature itself go
                // into the result.
                Executor executor = (Executor) registrar.b.a.get();
                return new Lk.f_2(component, executor, zzun.zzb(feature.b()), feature);
            }
            default: {
                // Any variant not listed above, including negatives and values over 28, lands
                // here. A fresh builder gets its a field from tt.o_2.b.e with the string
                // coil3_disk_cache, then a() produces the result.
                Xc.a_2 builder = new Xc.a_2();
                builder.a = tt.o_2.b.e("coil3_disk_cache");
                return builder.a();
            }
        }
    }
}
