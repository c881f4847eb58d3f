/*
 * Runs one task chosen by a fixed index, using the given Context. Most tasks build and return
 * something from it, such as the cache directory, a disk cache, a chat client or a data store;
 * others only cause a side effect, such as opening the store listing.
 */
package app.callbacks

import actions.ContextActions
import android.content.Context
import android.content.Intent
import android.net.Uri
import cache.DiskCacheBuilder
import app.chat.util.ChatUtils
import datastore.DataStoreFactory
import files.CacheDirs
import paths.CachePaths

class ContextTaskRunner(
    val context: Context,
    val index: Int
) : Function0<Any?> {

    override fun invoke(): Any? {
        val ctx = context

        return when (index) {
            0 -> com.braze.managers.u_2.a(ctx)
            1 -> {
                // Throws IllegalStateException with this message when no cache directory is
                // available; mkdirs is harmless when the directory already exists.
                val cacheDir = checkNotNull(ctx.cacheDir) { "cacheDir == null" }
                cacheDir.mkdirs()
                cacheDir
            }
            2 -> {
                ContextActions.handle(ctx)
                Unit
            }
            3 -> {
                ContextActions.handle(ctx)
                Unit
            }
            4 -> {
                ContextActions.handle(ctx)
                Unit
            }
            // Open the store app, falling back to the web listing
            5 -> runCatching {
                ctx.startActivity(Intent("android.intent.action.VIEW", Uri.parse("market://details?id=${ctx.packageName}")))
            }.getOrElse {
                // Runs only when starting the market intent threw; an exception thrown here is not
                // caught and reaches the caller.
                ctx.startActivity(Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=${ctx.packageName}")))
            }
            6 -> {
                val builder = androidx.lifecycle.b_2(5, false)
                builder.I(ctx, 0.25)
                builder.t()
            }
            7 -> {
                val builder = DiskCacheBuilder()
                builder.directory = CachePaths.fromFile(CacheDirs.resolve(ctx.cacheDir))
                // The size is given as the fraction 0.02, not as a byte count.
                builder.sizeFraction = 0.02
                builder.build()
            }
            8 -> ChatUtils.createChatClient(ctx)
            else -> DataStoreFactory.create(ctx, "LuziaDataStore")
        }
    }
}
