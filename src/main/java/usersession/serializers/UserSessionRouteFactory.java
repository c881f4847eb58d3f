/*
 * A no-argument function whose invoke switches on an id fixed at construction, so one class can
 * back many separate lazy values. Ids 0 to 9 each build an ObjectSerializer for one route
 * singleton. Ids 10 and 12 return shared static instances, and 11, 13 and 14 return descriptors.
 * From 15 on, the call goes to content-card and in-app-message helper functions, and any unlisted
 * id falls through to the default helper.
 */
package usersession.serializers;

import co.landero.luzia.core.navigation.usersession.ImagineGallery;
import co.landero.luzia.core.navigation.usersession.LanguageSelect;
import co.landero.luzia.core.navigation.usersession.MathTool;
import co.landero.luzia.core.navigation.usersession.PrivacyPolicy;
import co.landero.luzia.core.navigation.usersession.PrivacyPolicyTerms;
import co.landero.luzia.core.navigation.usersession.Profile;
import co.landero.luzia.core.navigation.usersession.ProfileEdit;
import co.landero.luzia.core.navigation.usersession.ReferralCode;
import co.landero.luzia.core.navigation.usersession.SchoolMates;
import co.landero.luzia.core.navigation.usersession.ThemeSelect;

import com.braze.jetpackcompose.contentcards.ContentCardsListKt;
import com.braze.ui.inappmessage.BrazeInAppMessageManager;

import io.ObjectSerializer;

import java.lang.annotation.Annotation;

import kotlin.jvm.functions.Function0;

import serialization.builtins.ListSerializers;
import serialization.builtins.LongSerializer;
import serialization.builtins.MapSerializer;
import serialization.builtins.SetSerializer;
import serialization.builtins.StringSerializers;

// Lazily supplies the serializer, descriptor or Braze value selected by id
public final class UserSessionRouteFactory implements Function0 {
    /**
     * Set once in the constructor and never changed, so one instance always produces the same kind
     * of value.
     */
    public final int id;

    public UserSessionRouteFactory(int i) {
        this.id = i;
    }

    @Override
    public final Object invoke() {
        // The result type depends on the id, so a caller must cast to whatever the id it
        // constructed with produces: ObjectSerializer for 0 to 9, descriptors for 11, 13 and 14,
        // and helper results from 15 on.
        switch (this.id) {
            case 0:
                // Each call builds a new ObjectSerializer from a serial name, the route's
                // singleton and an empty annotation array. The string is the name given to that
                // serializer, so editing it changes the name the serializer carries.
                return new ObjectSerializer("co.landero.luzia.core.navigation.usersession.UserSessionRoutes.ImagineGallery", ImagineGallery.INSTANCE, new Annotation[0]);
            case 1:
                return new ObjectSerializer("co.landero.luzia.core.navigation.usersession.UserSessionRoutes.LanguageSelect", LanguageSelect.INSTANCE, new Annotation[0]);
            case 2:
                return new ObjectSerializer("co.landero.luzia.core.navigation.usersession.UserSessionRoutes.MathTool", MathTool.INSTANCE, new Annotation[0]);
            case 3:
                return new ObjectSerializer("co.landero.luzia.core.navigation.usersession.UserSessionRoutes.PrivacyPolicy", PrivacyPolicy.INSTANCE, new Annotation[0]);
            case 4:
                return new ObjectSerializer("co.landero.luzia.core.navigation.usersession.UserSessionRoutes.PrivacyPolicyTerms", PrivacyPolicyTerms.INSTANCE, new Annotation[0]);
            case 5:
                return new ObjectSerializer("co.landero.luzia.core.navigation.usersession.UserSessionRoutes.Profile", Profile.INSTANCE, new Annotation[0]);
            case 6:
                return new ObjectSerializer("co.landero.luzia.core.navigation.usersession.UserSessionRoutes.ProfileEdit", ProfileEdit.INSTANCE, new Annotation[0]);
            case 7:
                return new ObjectSerializer("co.landero.luzia.core.navigation.usersession.UserSessionRoutes.ReferralCode", ReferralCode.INSTANCE, new Annotation[0]);
            case 8:
                return new ObjectSerializer("co.landero.luzia.core.navigation.usersession.UserSessionRoutes.SchoolMates", SchoolMates.INSTANCE, new Annotation[0]);
            case 9:
                return new ObjectSerializer("co.landero.luzia.core.navigation.usersession.UserSessionRoutes.ThemeSelect", ThemeSelect.INSTANCE, new Annotation[0]);
            case 10:
                // Returns the same static instance on every call, unlike the route cases, which
                // build new objects.
                return ListSerializers.instance;
            case 11:
                // Returns only the descriptor, not the LongSerializer itself; the same holds for
                // cases 13 and 14.
                return LongSerializer.INSTANCE.getDescriptor();
            case 12:
                return StringSerializers.instance;
            case 13:
                return MapSerializer.INSTANCE.getDescriptor();
            case 14:
                return SetSerializer.INSTANCE.getDescriptor();
            case 15:
                // Ids 15 to 17 forward to ContentCardsListKt helpers and ids 18 to 28 to
                // BrazeInAppMessageManager helpers, and their results are returned unchanged.
                return ContentCardsListKt.h();
            case 16:
                return ContentCardsListKt.g();
            case 17:
                return ContentCardsListKt.j();
            case 18:
                return BrazeInAppMessageManager.Q();
            case 19:
                return BrazeInAppMessageManager.g0();
            case 20:
                return BrazeInAppMessageManager.a0();
            case 21:
                return BrazeInAppMessageManager.I();
            case 22:
                return BrazeInAppMessageManager.b0();
            case 23:
                return BrazeInAppMessageManager.Z();
            case 24:
                return BrazeInAppMessageManager.C();
            case 25:
                return BrazeInAppMessageManager.A();
            case 26:
                return BrazeInAppMessageManager.v();
            case 27:
                return BrazeInAppMessageManager.E();
            case 28:
                return BrazeInAppMessageManager.G();
            default:
                // Every id not listed above, including 29, negatives and larger values, ends up
                // here.
                return BrazeInAppMessageManager.k();
        }
    }
}
