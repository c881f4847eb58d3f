/*
 * Supplies a lazily computed value whose kind is fixed by the classId chosen at construction. Most
 * cases return the result of one static call on a Braze configuration, coroutine, dispatch or
 * events class. Cases 7 and 8 each build an iterator over three concrete service implementations,
 * collect it through RouteBuilder and NavRoute, and wrap the result with RenderHelper. Case 25
 * returns a state holding Boolean.FALSE, and case 26 returns InitialValue.INSTANCE. No state is
 * kept between calls apart from classId.
 */
package re;

import As.NavRoute;
import As.RouteBuilder;

import T0.ComposerUtils;

import ad.AdditionalProvider;

import com.braze.configuration.BrazeConfigurationProvider;
import com.braze.configuration.CachedConfigurationProvider;
import com.braze.configuration.RuntimeAppConfigurationProvider;
import com.braze.configuration.e_2;
import com.braze.coroutine.BrazeCoroutineScope;
import com.braze.coroutine.f_2;
import com.braze.dispatch.g_2;
import com.braze.dispatch.h_2;

import eg.RenderHelper;

import id.BuiltInRegistration;

import java.util.Arrays;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

import app.di3.PluginRegistration;

import kotlin.jvm.functions.Function0;

import od.DefaultProvider;

import sd.ProviderService;
import sd.RegistrationService;

import app.media2.HandlerProvider;
import app.media2.MediaDataSourceBinding;

import ul.InitialValue;

public final class InitializerSupplier implements Function0 {
    /**
     * classId is final, so a given instance always runs the same case each time invoke is called.
     */
    public final int classId;

    public InitializerSupplier(int classId) {
        this.classId = classId;
    }

    @Override
    public final Object invoke() {
        // Any classId outside 0 to 28, negative values included, falls through to the default
        // branch.
        switch (this.classId) {
            case 0:
                return BrazeConfigurationProvider.l();
            case 1:
                return BrazeConfigurationProvider.s();
            case 2:
                return BrazeConfigurationProvider.u();
            case 3:
                return CachedConfigurationProvider.a();
            case 4:
                return CachedConfigurationProvider.e();
            case 5:
                return RuntimeAppConfigurationProvider.b();
            case 6:
                return e_2.b();
            case 7:
                {
                    Iterator iterator;
                    try {
                        // The three implementations are constructed here on every invoke, and the
                        // iterator yields them in the listed order.
                        iterator = Arrays.asList(new RegistrationService[]{new PluginRegistration(), new MediaDataSourceBinding(), new BuiltInRegistration()}).iterator();
                    } catch (Throwable e) {
                        // Any failure while constructing them is rethrown as
                        // ServiceConfigurationError, the error ServiceLoader uses for provider
                        // failures, and the cause is kept. getMessage may be null.
                        throw new ServiceConfigurationError(e.getMessage(), e);
                    }
                    return RenderHelper.wrap(NavRoute.collect(RouteBuilder.fromIterator(iterator)));
                }
            // Case 8 follows the same collect-and-wrap chain as case 7 and differs only in the
            // service type and its three implementations.
            case 8:
                {
                    Iterator iterator;
                    try {
                        iterator = Arrays.asList(new ProviderService[]{new DefaultProvider(), new AdditionalProvider(), new HandlerProvider()}).iterator();
                    } catch (Throwable e) {
                        throw new ServiceConfigurationError(e.getMessage(), e);
                    }
                    return RenderHelper.wrap(NavRoute.collect(RouteBuilder.fromIterator(iterator)));
                }
            case 9:
                return BrazeCoroutineScope.a();
            case 10:
                return f_2.b();
            case 11:
                return com.braze.dispatch.c_2.a();
            case 12:
                return com.braze.dispatch.c_2.b();
            case 13:
                return com.braze.dispatch.e_2.a();
            case 14:
                return com.braze.dispatch.f_2.a();
            case 15:
                return com.braze.dispatch.f_2.j();
            case 16:
                return com.braze.dispatch.f_2.d();
            case 17:
                return com.braze.dispatch.f_2.e();
            case 18:
                return com.braze.dispatch.f_2.g();
            case 19:
                return com.braze.dispatch.f_2.h();
            case 20:
                return g_2.a();
            case 21:
                return h_2.c();
            case 22:
                return h_2.b();
            case 23:
                return h_2.d();
            case 24:
                return h_2.a();
            case 25:
                // This is the only case that passes a value in, here Boolean.FALSE, for
                // ComposerUtils.stateOf to hold.
                return ComposerUtils.stateOf(Boolean.FALSE);
            case 26:
                // This returns the static INSTANCE field directly instead of calling a method.
                return InitialValue.INSTANCE;
            case 27:
                return com.braze.events.a_2.b();
            case 28:
                return com.braze.events.a_2.n();
            // The default covers 29 and above as well as negative classIds, so an out-of-range id
            // still returns a value and never throws.
            default:
                return com.braze.events.a_2.a();
        }
    }
}
