/*
 * Runs the wrapped work while calling mutex.a() before it and c() in a finally block, so c() runs
 * even when the work throws.
 */
package app.imaging

import app.coroutines2.CoroutineBuilders

internal class LockedCacheFetcher(
    val source: ChatAction?,
    val options: Oc.l,
    val mutex: Ns.i_2,
    val config: DecoderConfig,
) : AttachmentPanelUtils {

    override suspend fun fetch(): DrawableResult {
        mutex.a()
        return try {
            CoroutineBuilders.D(As.s_2(this, 2)) as DrawableResult
        } finally {
            (mutex as Ns.h_2).c()
        }
    }
}
