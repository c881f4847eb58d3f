/*
 * Navigation destination body: passes its scope and back-stack entry to FormatUtil.requireArgs
 * under their Kotlin names, converts the entry into a PersonalityProfile through
 * ChatUtils.asObject, then shows ActionButton with that profile's personalityId and isLannoTor
 * values.
 */
package app.chat.ui3;

import components.ActionButton;

import co.landero.luzia.core.navigation.usersession.PersonalityProfile;

import app.chat.util.ChatUtils;

import util.FormatUtil;

import kotlin.Unit;
import kotlin.jvm.internal.Reflection;

public final class UserSessionDestination implements mr.o_2 {

    public static final UserSessionDestination INSTANCE = new UserSessionDestination();

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        l0.k_2 composeScope = (l0.k_2) obj;
        x4.m backStackEntry = (x4.m) obj2;
        T0.k_2 composer = (T0.k_2) obj3;
        FormatUtil.requireArgs((Number) obj4, composeScope, "$this$composable", backStackEntry, "backstackEntry");
        // The class reference tells asObject which type to build from the entry; the result is
        // cast and its fields are read directly.
        PersonalityProfile personalityProfile = (PersonalityProfile) ChatUtils.asObject(backStackEntry, Reflection.getOrCreateKotlinClass(PersonalityProfile.class));
        ActionButton.show(personalityProfile.personalityId, personalityProfile.isLannoTor, composer, 0);
        return Unit.INSTANCE;
    }
}
