/*
 * Returns the value held by UserSessionRoutes.$cachedSerializer$delegate, cast to KSerializer; a
 * value of any other type throws ClassCastException here.
 */
package usersession.serializers;

import serialization.KSerializer;

import co.landero.luzia.core.navigation.usersession.UserSessionRoutes;

import org.jetbrains.annotations.NotNull;

public final class UserSessionRouteSerializer {
    @NotNull
    public final KSerializer serializer() {
        return (KSerializer) UserSessionRoutes.$cachedSerializer$delegate.getValue();
    }
}
