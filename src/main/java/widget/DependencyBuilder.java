/*
 * Collects options and optional overrides, then builds a ChatRepository wrapped in a BuildResult.
 * Callers add options through optionsBuilder and may call loaderA, loaderB or registry before
 * build. Any of these left unset gets a default inside build. The base config is always
 * RequestDefaults.DEFAULT, copied with the collected options placed in its last field.
 */
package widget;

import android.content.Context;

import app.chat.util3.RenderHelper;
import app.image3.RequestDefaults;
import catalog.CatRegistry;
import files.FileStore;
import kotlin.collections.N_2;
import lazy.Lazies;
import lazy.LazyValue;
import sdk.requests.DeferredCall;

public final class DependencyBuilder {

    public final Context appContext;

    public final OptionsBuilder optionsBuilder;

    public final RequestDefaults config = RequestDefaults.DEFAULT;

    public LazyValue loaderA = null;

    public LazyValue loaderB = null;

    public Registry registry = null;

    public DependencyBuilder(Context context) {
        // Only the application-level context is kept and later handed to ChatRepository, not the
        // context passed in.
        this.appContext = context.getApplicationContext();
        this.optionsBuilder = new OptionsBuilder();
    }

    public final BuildResult build() {
        OptionsBuilder optionsBuilder = this.optionsBuilder;
        optionsBuilder.getClass();
        AttachmentPanelUtils attachmentPanelUtils2 = new AttachmentPanelUtils(RenderHelper.toUnmodifiableMap(optionsBuilder.entries));
        RequestDefaults baseConfig = config;
        FileStore fileStore = baseConfig.fileStore;
        // Copies every field of the base config unchanged except the last, which becomes the
        // options wrapper built just above.
        RequestDefaults mergedConfig = new RequestDefaults(fileStore, baseConfig.mainContext, baseConfig.loadContext, baseConfig.decodeContext, baseConfig.placeholder, baseConfig.error, baseConfig.fallback, baseConfig.memoryPolicy, baseConfig.diskPolicy, baseConfig.networkPolicy, baseConfig.sizing, baseConfig.scaling, baseConfig.precision, attachmentPanelUtils2);
        LazyValue currentLoaderA = this.loaderA;
        // An unset loaderA falls back to a lazy DeferredCall bound to this builder, with the 28
        // passed to it unchanged; an unset loaderB gets a lazy FallbackSupplier(0) instead.
        LazyValue resolvedLoaderA = currentLoaderA == null ? Lazies.create(new DeferredCall(this, 28)) : currentLoaderA;
        LazyValue currentLoaderB = this.loaderB;
        LazyValue resolvedLoaderB = currentLoaderB == null ? Lazies.create(new FallbackSupplier(0)) : currentLoaderB;
        Registry registry = this.registry;
        if (registry == null) {
            // Without a registry override, a Registry is made with N_2.a for all five lists.
            registry = new Registry(N_2.a, N_2.a, N_2.a, N_2.a, N_2.a);
        }
        ChatRepository chatRepository = new ChatRepository(this.appContext, mergedConfig, resolvedLoaderA, resolvedLoaderB, registry);
        return new BuildResult(chatRepository);
    }

    /**
     * Each setter replaces any earlier value, so the last call before build wins. A call after
     * build does not change a result already built, because build only read the field.
     */
    public final void loaderA(CatRegistry catRegistry) {
        this.loaderA = Lazies.create(catRegistry);
    }

    public final void loaderB(CatRegistry catRegistry) {
        this.loaderB = Lazies.create(catRegistry);
    }

    public final void registry(Registry registry) {
        this.registry = registry;
    }
}
