/*
 * PluginSpec for PluginModule. type() returns the module's Kotlin class, priority() always returns
 * 2, and each factory() call builds a new ServiceFactoryImpl around a new ProviderFactory(6).
 */
package app.di3;

import app.util2.KClass;
import factory.ServiceFactoryImpl;
import kotlin.jvm.internal.Reflection;
import plugins.PluginModule;
import providers.ProviderFactory;
import services.ServiceFactory;
import spec.PluginSpec;

public final class PluginRegistration implements PluginSpec {
    @Override // spec.PluginSpec
    public final ServiceFactory factory() {
        return new ServiceFactoryImpl(new ProviderFactory(6));
    }

    @Override // spec.PluginSpec
    public final int priority() {
        return 2;
    }

    @Override // spec.PluginSpec
    public final KClass type() {
        return Reflection.getOrCreateKotlinClass(PluginModule.class);
    }
}
