/*
 * Combines unrelated roles behind four untyped slots whose contents depend on the constructor
 * used: a per-component vector animation modifier, a query-string builder, a locked state holder
 * with change observers, a transactional progress insert, and a run-once work consumer. Each
 * method casts the slots to the types it expects, so a method only works on an instance whose
 * slots were filled to match. The animation methods take per-index behaviour from the ModifierList
 * in source and write results into vectors they create on first use and then reuse. The
 * table-buffer constructor decodes metadata entries into a character array and a span list.
 */
package app.work.model

import android.graphics.Typeface
import androidx.work.impl.WorkDatabase_Impl
import app.animation.FloatVector
import app.animation.ModifierList
import app.animation.VectorFactory
import app.animation.VectorModifier
import app.animation.VectorSource
import app.buffers.TableBuffer
import app.coroutines2.Stream
import app.coroutines2.StreamSink
import app.identity.WorkState
import app.metadata.MetadataItem
import app.metadata.SpanList
import app.personality.ProgressDao
import app.room.AppDatabase
import app.serialization.KSerializer
import app.state4.LockImpl
import app.tasks.TaskRunner
import app.tasks.WorkLoop
import java.lang.Character
import java.nio.ByteBuffer
import java.util.LinkedHashSet
import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.read
import kotlin.concurrent.write
import kotlin.math.max

class WorkTracker : VectorModifier {

    /**
     * Each constructor gives these slots different types, and a later cast throws
     * ClassCastException if the instance was built for another role.
     */
    private var velocityVector: Any? = null
    private var endVelocityVector: Any? = null
    private var source: Any? = null
    private var valueVector: Any? = null

    /**
     * Holds the serializer together with the name from its descriptor.
     *
     * @param serializer serializer for this structure
     */
    constructor(serializer: KSerializer<*>) {
        // Starting with an empty string lets addParameter treat its first call as the start of the
        // query, and valueVector keeps the descriptor's serial name.
        velocityVector = ""
        endVelocityVector = ""
        this.source = serializer
        this.valueVector = serializer.descriptor.serialName()
    }

    constructor(typeface: Typeface, buffer: TableBuffer) {
        endVelocityVector = typeface
        source = buffer
        velocityVector = SpanList(1024)

        // Reads an int at the field position as a relative offset, then reads the count stored
        // there. For example, position 100 and offset 8 read 20 at 108, so the count comes from
        // 128. A missing field gives 0.
        val mapOffset = buffer.offset(6)
        val mapSize = if (mapOffset != 0) {
            val size = buffer.position + mapOffset
            val length = (buffer.bytes as ByteBuffer).getInt(size)
            (buffer.bytes as ByteBuffer).getInt(size + length)
        } else {
            0
        }

        // Two chars are reserved per entry because Character.toChars writes one or two UTF-16
        // units per code point.
        valueVector = CharArray(mapSize * 2)

        val vectorOffset = buffer.offset(6)
        val vectorSize = if (vectorOffset != 0) {
            val size = buffer.position + vectorOffset
            val length = (buffer.bytes as ByteBuffer).getInt(size)
            (buffer.bytes as ByteBuffer).getInt(size + length)
        } else {
            0
        }

        for (metaIndex in 0 until vectorSize) {
            val metadataItem = MetadataItem(this, metaIndex)
            val keyTable = metadataItem.metadata()
            val keyOffset = keyTable.offset(4)
            val key = if (keyOffset != 0) {
                (keyTable.bytes as ByteBuffer).getInt(keyOffset + keyTable.position)
            } else {
                0
            }
            // Entry 3 writes at index 6, and a code point in the Basic Multilingual Plane fills
            // only the first of its two slots.
            Character.toChars(key, valueVector as CharArray, metaIndex * 2)

            val lengthTable = metadataItem.metadata()
            val lengthOffset = lengthTable.offset(16)
            val codepointLength = if (lengthOffset != 0) {
                val size = lengthOffset + lengthTable.position
                val length = (lengthTable.bytes as ByteBuffer).getInt(size)
                (lengthTable.bytes as ByteBuffer).getInt(size + length)
            } else {
                0
            }
            // A missing length field reads as 0 and fails this check, just as an explicit 0 does.
            DefaultStorage.checkArgument(codepointLength > 0, "invalid metadata codepoint length")

            val endTable = metadataItem.metadata()
            val endOffset = endTable.offset(16)
            // The span passed on runs from 0 to endLength - 1, so an end length of 5 gives 0 and
            // 4, and a missing field gives 0 and -1.
            val endLength = if (endOffset != 0) {
                val size = endOffset + endTable.position
                val length = (endTable.bytes as ByteBuffer).getInt(size)
                (endTable.bytes as ByteBuffer).getInt(size + length)
            } else {
                0
            }
            (velocityVector as SpanList).put(
                metadataItem,
                0,
                endLength - 1
            )
        }
    }

    /**
     * The other slots stay null, so the animation methods create their output vectors on first
     * use.
     */
    constructor(modifiers: ModifierList) { this.source = modifiers }

    // The same source is used for every vector component.
    constructor(source: VectorSource) :
        this(
            object : ModifierList {
                override fun get(index: Int): VectorSource = source
            }
        )

    constructor()

    /**
     * Appends a query parameter to the accumulated query string.
     */
    fun addParameter(name: String, value: String) {
        // Requires endVelocityVector to be a String, as the serializer constructor sets it. From
        // empty, two calls give "?a=1" and then "?a=1&b=2", with the name and value appended
        // unchanged.
        val separator = if ((endVelocityVector as String).length == 0) "?" else "&"
        endVelocityVector = (endVelocityVector as String) + separator + name + "=" + value
    }

    var state: WorkState
        get() = (source as ReentrantReadWriteLock).read { valueVector as WorkState }
        set(identity) {
            // Reads the old value under the read lock and replaces it under the write lock.
            // Observers are notified only when the new state is not equal to the old one.
            val origin = state
            (source as ReentrantReadWriteLock).write {
                valueVector = identity
            }
            if (identity != origin) {
                // The observer set is copied while holding the monitor on velocityVector and
                // called after that monitor is released, so registrations made by an observer do
                // not change the current round.
                @Suppress("UNCHECKED_CAST")
                val observers = synchronized(velocityVector!!) {
                    (endVelocityVector as LinkedHashSet<(WorkState) -> Unit>).toSet()
                }
                observers.forEach { observer -> observer(identity) }
            }
        }

    fun insert(item: MessageListDefaults) {
        // source must be the generated Room database, or this cast throws.
        val database: AppDatabase = source as WorkDatabase_Impl
        database.assertNotMainThread()
        database.beginTransaction()
        // If the DAO insert throws, the transaction ends without being marked successful, so Room
        // rolls it back.
        try {
            (valueVector as ProgressDao).insert(item)
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    /**
     * Runs the work once, unless it has already completed.
     */
    suspend fun consume() {
        // Fast path taken without the lock. The check is repeated under the lock because another
        // caller may have finished while this one waited.
        if ((valueVector as Stream).isDone()) return
        val lock = source as LockImpl
        lock.lock()
        try {
            // lock and double-check
            if ((valueVector as Stream).isDone()) return
            // If runWork throws, completion is not recorded but the lock is still released, so a
            // later call runs the work again.
            runWork()
            (valueVector as StreamSink).complete(Unit) // mark as completed
        } finally {
            lock.unlock(null)
        }
    }

    private suspend fun runWork() {
        val pending = velocityVector as List<*>?
        val workRunner = endVelocityVector as TaskRunner
        // A null or empty pending list skips the task lock and reads state instead, and either
        // result goes to the cache.
        val result = if (pending != null && !pending.isEmpty()) {
            workRunner.taskLock().withLock {
                WorkLoop(workRunner, this@WorkTracker).run()
            }
        } else {
            workRunner.readState(false)
        }
        workRunner.cache.update(result)
    }

    override fun getDuration(
        initialValue: FloatVector,
        targetValue: FloatVector,
        initialVelocity: FloatVector
    ): Long {
        // The result is the longest of the per-component durations, and an empty vector gives 0.
        var durationNanos = 0L
        for (i in 0..<initialValue.size()) {
            durationNanos = max(
                durationNanos,
                (source as ModifierList).get(i).getDurationNanos(
                    initialValue.get(i),
                    targetValue.get(i),
                    initialVelocity.get(i)
                )
            )
        }
        return durationNanos
    }

    override fun computeValues(
        playTime: Long,
        initialValue: FloatVector,
        targetValue: FloatVector,
        initialVelocity: FloatVector
    ): FloatVector {
        // Created from initialValue on the first call and reused after that, so every call returns
        // the same object with its contents overwritten. The loop length follows this stored
        // vector.
        valueVector = valueVector ?: VectorFactory.newInstance(initialValue)
        val valueVector = valueVector as FloatVector
        for (i in 0..<valueVector.size()) {
            valueVector.set(
                (source as ModifierList).get(i).getValueFromNanos(
                    initialValue.get(i),
                    targetValue.get(i),
                    initialVelocity.get(i),
                    playTime
                ),
                i
            )
        }
        return this.valueVector as FloatVector
    }

    override fun computeEndVelocities(
        initialValue: FloatVector,
        targetValue: FloatVector,
        initialVelocity: FloatVector
    ): FloatVector {
        // Uses the same lazy creation and reuse as computeValues, sized from initialVelocity on
        // the first call.
        endVelocityVector = endVelocityVector ?: VectorFactory.newInstance(initialVelocity)
        val endVelocity = endVelocityVector as FloatVector
        for (i in 0..<endVelocity.size()) {
            endVelocity.set(
                (source as ModifierList).get(i).getEndVelocity(
                    initialValue.get(i),
                    targetValue.get(i),
                    initialVelocity.get(i)
                ),
                i
            )
        }
        return endVelocityVector as FloatVector
    }

    override fun computeVelocities(
        playTime: Long,
        initialValue: FloatVector,
        targetValue: FloatVector,
        initialVelocity: FloatVector
    ): FloatVector {
        // Uses the same lazy creation and reuse, sized from initialVelocity on the first call.
        velocityVector = velocityVector ?: VectorFactory.newInstance(initialVelocity)
        val velocityVector = velocityVector as FloatVector
        for (i in 0..<velocityVector.size()) {
            velocityVector.set(
                (source as ModifierList).get(i).getVelocityFromNanos(
                    initialValue.get(i),
                    targetValue.get(i),
                    initialVelocity.get(i),
                    playTime
                ),
                i
            )
        }
        return this.velocityVector as FloatVector
    }
}
