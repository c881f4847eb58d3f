/*
 * Builds a DependencyGraph from a Context. A DependencyBuilder gets two lazy NewChatConfig
 * loaders, an option turning hardwareFallback off, a memory cache and a Registry of five lists.
 * The shared componentsBuilder then adjusts it before build. Only the fourth and fifth lists of
 * the final registry have entries: a LazyActionRunner for SourceUri and a list of decoder entries.
 */
package app.network3

import android.content.Context
import android.os.Build
import app.callbacks.NewChatConfig
import app.chat.util3.RenderHelper
import app.image3.ImageOptionKeys
import app.image3.RenderDefaults
import app.imageloader.ComponentsBuilder
import app.tasks3.DispatchingThunk
import app.util5.ChatViewModel4
import actions.LazyActionRunner
import di.Provider
import imagedecode.DecoderFactory
import imagedecode.ImageDecoderFactory
import widget.AppInitializer
import widget.DependencyBuilder
import widget.DependencyGraph
import widget.ListCopier
import widget.Registry
import widget.SourceUri

class LoaderFactory : AppInitializer {
    /**
     * Created once per LoaderFactory and applied to the builder on every create call.
     */
    private val componentsBuilder = ComponentsBuilder(10)

    override fun create(context: Context): DependencyGraph {
        val builder = DependencyBuilder(context)

        builder.loaderA = lazy(NewChatConfig(context, 6))

        builder.optionsBuilder.put(ImageOptionKeys.hardwareFallback, false)

        RenderDefaults.installMemoryCache(builder)

        builder.registry = Registry(
            RenderHelper.toUnmodifiableList(mutableListOf()),
            RenderHelper.toUnmodifiableList(mutableListOf()),
            RenderHelper.toUnmodifiableList(mutableListOf()),
            RenderHelper.toUnmodifiableList(mutableListOf<Any>(LazyActionRunner(11, ChatViewModel4(DispatchingThunk(Provider(8), 5)), SourceUri::class))),
            RenderHelper.toUnmodifiableList(mutableListOf())
        )

        builder.loaderB = lazy(NewChatConfig(context, 7))

        // Replaces the registry set above.
        builder.registry = Registry(
            RenderHelper.toUnmodifiableList(mutableListOf()),
            RenderHelper.toUnmodifiableList(mutableListOf()),
            RenderHelper.toUnmodifiableList(mutableListOf()),
            RenderHelper.toUnmodifiableList(mutableListOf<Any>(LazyActionRunner(11, ChatViewModel4(DispatchingThunk(Provider(8), 5)), SourceUri::class))),
            RenderHelper.toUnmodifiableList(
                mutableListOf<ListCopier>().apply {
                    // Android 9 (API 28) and later get ImageDecoderFactory; older versions get
                    // DecoderFactory(0) in its place.
                    if (Build.VERSION.SDK_INT >= 28) {
                        add(ListCopier(ImageDecoderFactory(true), 0))
                    } else {
                        add(ListCopier(DecoderFactory(0), 0))
                    }

                    // Added after the version-dependent entry on every API level, so it always
                    // sits second in this list.
                    add(ListCopier(DecoderFactory(2), 0))
                }
            )
        )

        // Runs after the registry is final, so it sees the complete builder state.
        componentsBuilder.invoke(builder)

        return builder.build()
    }
}
