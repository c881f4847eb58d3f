/*
 * Single-argument function object that ignores its map argument and always returns null.
 */
package gamification

import kotlin.jvm.internal.Lambda

internal object NullResultFunction : Lambda<Void?>(1), Function1<Map<String?, List<*>>, Void?> {
    override fun invoke(p1: Map<String?, List<*>>): Void? {
        return null
    }
}
