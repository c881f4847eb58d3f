/*
 * Creates the startup components named in a metadata bundle and caches what each produces.
 * discoverComponents keeps bundle keys whose value matches a marker string, loads them as classes,
 * keeps those implementing Initializer, then passes each to initializeComponent. That method
 * builds a component through its no-argument constructor after first initializing every dependency
 * it declares, and stores the result keyed by class; once a component succeeds, later requests
 * reuse the stored object. A set of classes still being built is passed down the recursion to
 * detect dependency cycles.
 */
package app.startup2;

import tracing.CloseableUtils;

import android.content.Context;
import android.os.Bundle;
import android.os.Trace;

import androidx.startup.StartupException;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/**
 * The class responsible for initializing all the {@link Initializer}s
 * listed in a metadata bundle.
 */
public final class AppInitializer {

    /**
     * It is written once under lock and read without it; volatile makes the fully constructed
     * instance visible to other threads.
     */
    public static volatile AppInitializer instance;
    public static final Object lock = new Object();

    public final Context context;
    /**
     * This set grows across discoverComponents calls, so a later call walks earlier entries again,
     * but those are answered from the cache.
     */
    public final HashSet mDiscoveredComponents;
    /**
     * Maps each component class to the object its create returned; lookups use containsKey, so a
     * null result is cached too.
     */
    public final HashMap mInitialized;

    /**
     * Constructs an instance of {@link AppInitializer} that will initialize
     * {@code Initializer} classes.
     */
    public AppInitializer(Context context) {
        // create receives this application context, not the one the caller passed.
        this.context = context.getApplicationContext();
        mDiscoveredComponents = new HashSet<>();
        mInitialized = new HashMap<>();
    }

    /**
     * Returns the shared instance, creating it under a lock on first use.
     */
    public static AppInitializer getInstance(Context context) {
        // Double-checked locking means the context from the first call is used; contexts given on
        // later calls are ignored.
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new AppInitializer(context);
                }
            }
        }
        return instance;
    }

    public final void discoverComponents(Bundle bundle) {
        // resource id of the metadata value that marks initializer entries
        String metadataValue = context.getString(2132017196);
        // A null bundle means there is nothing to discover, though the marker string has already
        // been resolved.
        if (bundle == null) {
            return;
        }
        try {
            // One in-progress set is shared by every top-level initialization started in this
            // call.
            HashSet value = new HashSet<>();
            for (String key : bundle.keySet()) {
                if (metadataValue.equals(bundle.getString(key, null))) {
                    // Each matching key must be a loadable class name; a ClassNotFoundException
                    // aborts discovery as a StartupException.
                    Class<? extends Object> clazz = Class.forName(key);
                    if (Initializer.class.isAssignableFrom(clazz)) {
                        mDiscoveredComponents.add(clazz);
                    }
                }
            }
            for (Class discoveredComponentName : (HashSet<Class>) mDiscoveredComponents) {
                initializeComponent(discoveredComponentName, value);
            }
        } catch (ClassNotFoundException exception) {
            throw new StartupException(exception);
        }
    }

    public final Object initializeComponent(Class component, HashSet initializing) {
        boolean tracing = CloseableUtils.isTracingEnabled();
        try {
            if (tracing) {
                CloseableUtils.beginSection(component.getSimpleName());
            }
            // A class still in the set is being built further up the recursion. Example: A depends
            // on B and B on A; A is added, then B, then B asks for A again and this throws, and
            // each enclosing call's catch wraps the error, so the caller sees a StartupException.
            if (initializing.contains(component)) {
                String message = String.format("Cannot initialize %s. Cycle detected.", component.getName());
                throw new IllegalStateException(message);
            }
            Object result;

            // Components already built return their cached result without running their
            // constructor again.
            if (!mInitialized.containsKey(component)) {
                initializing.add(component);
                try {
                    Class clazz = component;
                    // A public or private no-argument constructor is required; if it is missing or
                    // fails, the catch below wraps the error in a StartupException.
                    Constructor ctor = clazz.getDeclaredConstructor();
                    Initializer initializer = (Initializer) ctor.newInstance();
                    List dependencies = initializer.dependencies();
                    if (!dependencies.isEmpty()) {
                        for (Class dependency : (List<Class>) dependencies) {
                            // Dependencies that are already built are skipped; the others recurse
                            // with the same in-progress set, so they are created before this
                            // component's create runs.
                            if (!mInitialized.containsKey(dependency)) {
                                initializeComponent(dependency, initializing);
                            }
                        }
                    }
                    result = initializer.create(context);
                    // The class is removed only after create succeeds, so it leaves the
                    // in-progress set just before it enters the cache.
                    initializing.remove(component);
                    mInitialized.put((Class<?>) component, result);
                } catch (Throwable throwable) {
                    throw new StartupException(throwable);
                }
            } else {
                result = mInitialized.get(component);
            }
            return result;
        } finally {
            Trace.endSection();
        }
    }

}
