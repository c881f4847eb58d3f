package app.functions

import app.descriptors.ElementIterator
import app.serialinternal.PluginDescriptor

// Iterates a sequence, a descriptor's elements or an array, chosen by kind.
class IterableAdapter(@JvmField val source: Any?, @JvmField val kind: Int) : Iterable<Any?> {
    /**
     * The source is cast on each call, so a source that does not match the kind fails with
     * ClassCastException when iteration starts, not at construction.
     */
    override fun iterator(): Iterator<Any?> {
        return when (kind) {
            0 -> (source as Sequence<Any?>).iterator()
            1 -> ElementIterator(source as PluginDescriptor)
            else -> (source as Array<Any?>).iterator()
        }
    }
}
