/*
 * Keeps a mutable prior slot and a volatile state slot whose contents differ by method.
 * getDiskCache fills state once with a disk cache or a no-op object; resolveResult treats prior as
 * a load handler and falls back to its shutdown result; setState replaces state and swaps out the
 * list in prior; token stores a fresh label fetched from a ConsentManager held in prior.
 */
package app.identity

import app.messaging.NoOpOrchestrator
import app.util.ContextHelper
import cache.DiskCache
import cache.DiskCacheFactory
import checks.Requirements
import constants.ConstantSource
import loading.LoadHolder
import loading.ResolveRequest
import loading.ResolveResult
import loading.ResultFactory
import net.soltezo.proxy.PlaybackMonitor
import resolve.DelayedResolve
import util.ComposerMemo
import java.io.File

internal class StateHolder(
    private var prior: Any?,
) {
    @Volatile private var state: Any? = null

    fun getDiskCache(): DiskCache {
        var result = state
        // The unlocked read skips the lock once state is set, and the re-read under the lock stops
        // two threads from both creating a cache.
        if (result == null) {
            synchronized(this) {
                result = state
                if (result == null) {
                    result = run {
                        val cacheDir = ((prior as ConstantSource).contextHelper as ContextHelper).context.cacheDir
                        val diskDir = cacheDir?.let { File(it, "image_manager_disk_cache") }
                        when {
                            diskDir == null -> null
                            // mkdirs returns false when the directory already exists, so an
                            // existing directory is accepted too; a plain file at that path yields
                            // null.
                            diskDir.mkdirs() || (diskDir.exists() && diskDir.isDirectory) ->
                                DiskCacheFactory.create(diskDir)

                            else -> null
                        }
                    }
                    state = result
                }
                // When no cache could be made, a NoOpOrchestrator is stored so later calls return
                // at once.
                if (result == null) {
                    state = NoOpOrchestrator()
                }
            }
        }
        return state as DiskCache
    }

    fun resolveResult(request: ResolveRequest): ResolveResult {
        val handler = prior as LoadHolder
        val resolver = handler.orchestrator
        // Shutdown is checked first; with no orchestrator, a delayed resolve is queued and the
        // shutdown result is returned right away.
        return when {
            handler.isShutdown.get() -> handler.shutdownResult
            resolver == null -> {
                handler.executor.execute(DelayedResolve(this, 4))
                handler.shutdownResult
            }

            else -> {
                val result = resolver.load(request)
                // A null from the factory also falls back to the shutdown result, and useCache
                // counts only when it is exactly true, so null reads as false.
                ResultFactory.create(
                    result,
                    request.options.useCache == true,
                ) ?: handler.shutdownResult
            }
        }
    }

    constructor(): this(null)

    fun setState(newState: PlaybackMonitor) {
        Requirements.checkNotNull(newState, "newState")
        // Once state is SHUTDOWN no later call replaces it, and passing the current state again
        // does nothing.
        if (state !== newState && state !== PlaybackMonitor.SHUTDOWN) {
            state = newState
            if ((prior as ArrayList<*>).isNotEmpty()) {
                // Swap out the pending queue before handling its entries.
                val savedPrior = prior as ArrayList<*>
                prior = ArrayList<Any>()
                val iterator = savedPrior.iterator()
                if (iterator.hasNext()) {
                    throw ComposerMemo.createException(iterator)
                }
            }
        }
    }

    val token: String?
        get() {
            val provider = prior as ConsentManager?
                ?: throw UninitializedPropertyAccessException("lateinit property provider has not been initialized")
            return provider.label().also { state = it }
        }
}
