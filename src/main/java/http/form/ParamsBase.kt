/*
 * Wraps one data object that each method casts to the shape it needs. The entry methods treat it
 * as a string multimap, while isTrivial, values and the kind-0 toString treat it as a list.
 * getType treats it as a ValueType and fillAndResolve as a TransformState. Subclasses can override
 * onNewKey and onNewValue to observe inserts, and must implement resolve for interpolation.
 */
package http.form

import animation.Marker
import animation.TransformState
import multimap.MultiValueMap
import java.util.Collections
import source.ParamMap
import source.ParamSource
import types.ValueType

/**
 * Shared base whose [data] is, depending on [kind], a multi valued map,
 * a list of values, a [ValueType] or a [TransformState].
 */
abstract class ParamsBase<D : Any>(
    protected val data: D,
    private val kind: Int,
) : BodyBuilder, MultiValueMap, ParamSource {
    @Suppress("UNCHECKED_CAST")
    constructor(type: ValueType) : this(type as D, 2)

    /**
     * Kind 3 gets a ParamMap and every other kind gets a TransformState.
     */
    @Suppress("UNCHECKED_CAST")
    constructor(kind: Int) : this((if (kind == 3) ParamMap() else TransformState()) as D, kind)

    open fun onNewKey(name: String) {
    }

    open fun onNewValue(value: String) {
    }

    override fun getList(name: String): List<String>? {
        return (data as Map<String, List<String>>)[name]
    }

    fun getFirst(name: String) = getList(name)?.firstOrNull()

    /**
     * onNewKey fires only when the name is absent, inside getOrPut, before the empty list is
     * stored.
     */
    fun getOrCreateList(name: String) =
        (data as MutableMap<String, MutableList<String>>)
            .getOrPut(name) {
                onNewKey(name)
                mutableListOf()
            }

    override fun addAllEntries(name: String, values: List<String>) {
        // A new key is reported first, then each value, and then all values are appended together.
        getOrCreateList(name)
            .also { list ->
                values.forEach(::onNewValue)
                list += values
            }
    }

    fun addEntry(name: String, value: String) {
        // Here onNewValue runs before a possible onNewKey, the reverse of the order in
        // addAllEntries.
        onNewValue(value)
        getOrCreateList(name).add(value)
    }

    override fun isTrivial(): Boolean = (data as List<*>).let { list ->
        list.isEmpty() || (list.size == 1 && (list.first() as Marker).isFixed())
    }

    override fun getType() = data as ValueType

    override fun entries(): Set<Map.Entry<String, List<String>>> {
        val set: Set<Map.Entry<String, MutableList<String>>> = (data as Map<String, MutableList<String>>).entries
        // The set is wrapped as unmodifiable, so callers cannot add or remove entries through it.
        return Collections.unmodifiableSet(set) as Set<Map.Entry<String, List<String>>>
    }

    override fun names(): Set<String> = (data as Map<String, MutableList<String>>).keys

    override fun values(): List<*> = data as List<*>

    fun fillAndResolve(
        start: Float,
        end: Float,
        startValue: Any?,
        endValue: Any?,
        progress: Float,
        interpolatedProgress: Float,
        overallProgress: Float,
    ): Any? {
        (data as TransformState).let { data ->
            data.start = start
            data.end = end
            data.startValue = startValue
            data.endValue = endValue
            data.progress = progress
            data.interpolatedProgress = interpolatedProgress
            data.overallProgress = overallProgress
            // resolve receives the shared state that was just overwritten, so inputs from an
            // earlier call are not kept.
            return resolve(data)
        }
    }

    override fun toString() = when (kind) {
        // Kind 0 prints something like "values=[1, 2]", or an empty string when the list is empty.
        0 -> buildString {
            (data as List<*>)
                .takeUnless { it.isEmpty() }
                ?.let { list ->
                    append("values=")
                    append(list.toTypedArray().contentToString())
                }
        }

        else -> super.toString()
    }

    abstract fun resolve(state: TransformState): Any?
}
