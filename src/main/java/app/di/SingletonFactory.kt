/*
 * Builds a new Coil image cache on each invoke, chosen by kind. Kind 0 gives a memory cache capped
 * at 25% of the app's memory; any other value gives a disk cache in cacheDir/image_cache capped at
 * 2%.
 */
package app.di

import co.landero.luzia.LuziaApplication
import coil3.disk.DiskCache
import coil3.memory.MemoryCache
import okio.Path.Companion.toOkioPath

class SingletonFactory(
    private val application: LuziaApplication,
    private val kind: Int,
) : () -> Any {
    override fun invoke(): Any {
        if (kind == 0) {
            val cacheBuilder = MemoryCache.Builder()
            cacheBuilder.maxSizePercent(application, 0.25)
            return cacheBuilder.build()
        }
        val diskCacheBuilder = DiskCache.Builder()
        diskCacheBuilder.directory(application.cacheDir.resolve("image_cache").toOkioPath())
        diskCacheBuilder.maxSizePercent(0.02)
        return diskCacheBuilder.build()
    }
}
