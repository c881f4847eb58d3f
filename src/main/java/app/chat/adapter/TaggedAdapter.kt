/*
 * Packs many unrelated jobs into one adapter. The integer tag picks the role, and the untyped
 * target holds the object that role works on. Each method casts target to the type it expects, so
 * calling a method that does not match the constructor used fails at the cast. The chat-side
 * methods read the id-keyed message map or the thread map, build a changed copy and publish it
 * through a flow. A tag-29 instance balances ropes: pushPiece fills a stack, and concatenate
 * drains it into one ByteString.
 */
package app.chat.adapter

import app.screen.CallbackSet
import screen.HandleState

import state.DataFlow
import state.MutableStateFlow

import textfield.DragObserver
import textfield.SelectionManager

import database.CallableBlock
import database.CoroutineContextElement

import collect.Collector

import text.CancelReason

import android.graphics.Typeface
import android.view.accessibility.AccessibilityNodeInfo

import androidx.camera.core.internal.compat.quirk.IncorrectJpegMetadataQuirk

import http.ResponseBody

import io.getstream.chat.android.models.Message
import io.getstream.chat.android.models.SyncStatus

import java.util.Arrays
import java.util.Optional
import java.util.Stack
import java.util.concurrent.atomic.AtomicLong

import kotlin.coroutines.coroutineContext

import app.ui7.ChatRepository

import adjustment.SelectionAdjustment
import apiresult.ApiFailure
import apiresult.HttpFailure
import apiresult.NetworkFailure
import apiresult.ParseFailure
import apiresult.UnknownFailure
import bytestring.ByteString
import bytestring.RopeByteString
import checks.Checks
import components.Component
import concurrent.Completer
import concurrent.Resolver
import constants.ClassLiteral
import coroutines.Builders
import app.database.query.DaoCallable
import daotasks.DaoListCallable
import dispatchers.DatabaseDispatchers
import dynamicflows.DynamicFlowsApi
import app.error.mapping.ErrorMapper
import errors.FlowError
import events.EventMetaDeserializer
import filters.Category
import flowmappers.FlowMapper
import focus.FocusTarget
import futures.FutureCallback
import futures.FutureChain
import gamification.GamificationRepository
import globalstate.GlobalState
import header.ArrayValueVisitor
import header.HeaderData
import logging.Logging
import mapping.OptionalMapper
import messagefilters.MessagePredicates
import messagestate.MutableMessagesState
import metadata.AnnotationArgumentVisitor
import metadata.AnnotationArrayArgumentVisitor
import names.ClassIdentifier
import names.Identifier
import quirks.QuirkSet
import readstate.ReadState
import results.ResultOps
import selection.ObservedState
import selection.ObservedStateImpl
import selection.ResultValue
import selection.SelectionObserver
import session.SessionListener
import snapshots.StateCopy
import snapshots.StateSource
import tasks.DelegatingTask
import textvalue.TextValue
import threads.ThreadsStateLogic
import threadsdb.ThreadsDatabaseLogic
import threadupdates.ThreadUpdates
import time.Dates

// One class serving several roles; the tag tells which role an instance plays and what the target holds
class TaggedAdapter : Component, DragObserver, SessionListener, Collector, Resolver, FutureCallback,
    AnnotationArgumentVisitor, OptionalMapper, SelectionObserver {
    /**
     * Fixed at construction; toString and the single-int constructor branch on it.
     */
    @JvmField
    val tag: Int
    /**
     * Every method casts this to its own expected type, so it must match the role; setTarget can
     * replace it after construction.
     */
    @JvmField
    var target: Any? = null

    /**
     * Leaves target null, so a role built this way needs setTarget before any method that reads
     * target.
     */
    constructor(tag: Int, flag: Boolean) {
        this.tag = tag
    }

    constructor(target: Any?, tag: Int) {
        this.tag = tag
        this.target = target
    }

    /**
     * Each typed constructor below pairs its argument with a fixed tag, so the argument type
     * decides the role.
     */
    constructor(gamificationRepository: GamificationRepository) : this(gamificationRepository, 17)
    constructor(listeners: Array<SessionListener>) : this(listeners, 7)
    constructor(dynamicFlowsApi: DynamicFlowsApi) : this(dynamicFlowsApi, 24)
    constructor(eventMetaDeserializer: EventMetaDeserializer) : this(eventMetaDeserializer, 13)
    constructor(globalState: GlobalState) : this(globalState, 15)
    constructor(state: ReadState) : this(state, 14)
    constructor(mutableState: MutableMessagesState) : this(mutableState, 16)

    /**
     * Stores the quirk looked up from the set, which is null when the set holds no such quirk.
     */
    constructor(quirks: QuirkSet) : this(quirks.get(IncorrectJpegMetadataQuirk::class.java) as IncorrectJpegMetadataQuirk?, 18)
    constructor(stateLogic: ThreadsStateLogic, databaseLogic: ThreadsDatabaseLogic) : this(stateLogic, 22) {
        Logging.taggedLogger(this, "Chat:QueryThreadsLogic")
        mutableListOf<Any>()
    }

    /**
     * Tags 6, 9 and 29 get a ready-made target: a set holding only Category.ALL, a counter
     * starting at 0, or an empty rope stack. Any other tag gets an empty StringBuilder, which
     * toString prints for tag 1.
     */
    constructor(tag: Int) {
        this.tag = tag
        when (tag) {
            6 -> target = setOf(Category.ALL)
            9 -> target = AtomicLong()
            29 -> target = Stack<ByteString>()
            else -> {
                val builder = StringBuilder()
                target = builder
            }
        }
    }

    /**
     * Wraps this adapter in a task tagged 28 that delegates back to it.
     */
    fun asRunnable(): DelegatingTask { return DelegatingTask(this, 28) }

    override fun onReleased() {}
    override fun onStart() {}
    override fun getClient(): DataFlow {
        return (target as LocalStore).dao.observe()
    }
    override fun getState(): ObservedState { return target as ObservedStateImpl }

    /**
     * The atomic add lets concurrent callers on the tag-9 counter each count once; the previous
     * value is discarded.
     */
    override fun increment() {
        val atomicLong = target as AtomicLong
        atomicLong.getAndAdd(1L)
    }

    /**
     * Whatever the delegate returns is wrapped with Optional.ofNullable, so a null answer becomes
     * an empty Optional rather than null.
     */
    override fun findOptional(value: Any?): Any {
        val responseBody = value as ResponseBody?
        val delegate = target as OptionalMapper
        return Optional.ofNullable(delegate.findOptional(responseBody))
    }

    /**
     * Expects a list and hands it to processBatch, which does the database work.
     */
    override suspend fun processInput(value: Any?): Any? {
        return processBatch(value as List<Any?>)
    }

    /**
     * Builds a new thread-state logic around the repository's current snapshot on every call.
     */
    fun getThreadState(): ThreadsStateLogic {
        return ThreadsStateLogic((target as ChatRepository).snapshot())
    }

    fun setTarget(target: StateSource) {
        this.target = target
    }

    fun getTypeface(): Typeface {
        return target as Typeface
    }

    /**
     * Publishes a new id-keyed map without this message's id; does nothing when the flow is null.
     */
    fun removeMessage(message: Message) {
        val state = target as MutableMessagesState
        val flow = state.messagesFlow
        if (flow != null) {
            val value = flow.value
            flow.value = value - message.id
        }
    }

    /**
     * Covers two cases. A top-level message that is a thread parent removes the whole thread, and
     * a reply is dropped from its parent thread's latestReplies. The thread map is changed in
     * place, then a fresh list of its values is pushed to the flow.
     */
    fun removeMessageFromThreads(message: Message) {
        val logic = target as ThreadsStateLogic
        val state = logic.state
        val threads = state.threadsById
        val parentId = message.parentId
        if (parentId == null && threads.containsKey(message.id)) {
            threads.remove(message.id)
            state.threadsFlow?.value = threads.values.toList()
        } else if (message.parentId != null) {
            val threadId = message.parentId
            val messageId = message.id
            if (threadId != null) {
                val thread = threads[threadId]
                if (thread != null) {
                    // Only latestReplies are searched; a reply not found there leaves both the map
                    // and the flow untouched.
                    val index = thread.latestReplies.indexOfFirst { it.id == messageId }
                    if (index > -1) {
                        val replies = thread.latestReplies.toMutableList()
                        replies.removeAt(index)
                        // Stores a copy of the thread with the shortened reply list under the same
                        // id.
                        threads[threadId] = thread.copy(latestReplies = replies)
                        state.threadsFlow?.value = threads.values.toList()
                    }
                }
            }
        }
    }

    /**
     * Keeps only synced messages at least as recent as the stored version, then writes them over
     * the stored map, skipping ids whose stored message must be kept.
     */
    fun mergeSyncedMessages(syncedMessages: List<Message>) {
        val state = target as MutableMessagesState
        val current = state.messages.value
        val newer = syncedMessages.filter { message ->
            val existing = current[message.id]
            // Completed messages are compared by server times, all others by local times; a
            // message with no stored version is compared against the default date. Example: stored
            // updatedAt 100 against synced 90 drops the synced copy, while equal times pass
            // because the test is <=.
            if (message.syncStatus == SyncStatus.COMPLETED) {
                (if (existing != null) latestServerTime(existing) else Dates.DEFAULT_DATE.time) <= latestServerTime(message)
            } else {
                (if (existing != null) latestLocalTime(existing) else Dates.DEFAULT_DATE.time) <= latestLocalTime(message)
            }
        }
        val flow = state.messagesFlow
        if (flow != null) {
            val stored = flow.value
            val byId = newer.associateBy { it.id }
            // Stored messages with these ids are not replaced by synced ones
            val keptIds = state.messagesFlow?.value?.values?.mapNotNull { message ->
                message.takeIf { MessagePredicates.shouldKeep(it) }?.id
            }?.toSet() ?: emptySet()
            // Map plus lets entries on the right win, so surviving synced messages replace stored
            // ones with the same id and new ids are added.
            flow.updateState(null, stored + (byId - keptIds))
        }
    }

    fun copyState(): StateCopy {
        return StateCopy(target as StateSource)
    }

    /**
     * If the message is itself a thread parent, that thread gets the new parent. Otherwise, if its
     * parentId names a known thread, the message is added as a reply. Messages matching neither
     * case are ignored.
     */
    fun upsertThreadMessage(message: Message) {
        val logic = target as ThreadsStateLogic
        val state = logic.state
        val thread = state.threadsById[message.id]
        if (thread == null) {
            val parentId = message.parentId
            if (parentId != null) {
                val replyState = logic.state
                val parentThread = replyState.threadsById[parentId]
                if (parentThread != null) {
                    replyState.upsertThreads(listOf(ThreadUpdates.addReply(parentThread, message)))
                }
            }
            return
        }
        state.upsertThreads(listOf(ThreadUpdates.updateParent(thread, message)))
    }

    /**
     * Checks thread parents by id first, then scans every thread's latestReplies; returns null
     * when neither holds the id.
     */
    fun findMessage(messageId: String): Message? {
        val logic = target as ThreadsStateLogic
        val threads = logic.state.threadsById
        val thread = threads[messageId]
        if (thread != null) {
            val parentMessage: Message? = thread.parentMessage
            if (parentMessage != null) {
                return parentMessage
            }
        }
        return threads.values.flatMap { it.latestReplies }.firstOrNull { it.id == messageId }
    }

    /**
     * Success values go through the mapper tagged 1 and failures through the error mapper tagged
     * 3; fetchFlow below has the same shape with tags 0 and 2.
     */
    suspend fun fetchFlows() =
        ResultOps.mapFailure(ResultOps.map((target as DynamicFlowsApi).getFlows(), FlowMapper(this, 1)), ErrorMapper(3))

    suspend fun fetchFlow(flowId: String) =
        ResultOps.mapFailure(ResultOps.map((target as DynamicFlowsApi).getFlow(flowId), FlowMapper(this, 0)), ErrorMapper(2))

    // Pushes a piece onto the rope stack, merging the smaller trees on top so the depths stay balanced
    fun pushPiece(piece: ByteString) {
        // Balanced pieces go onto the stack whole. Unbalanced ropes are split and their halves
        // pushed left first, so stack order stays left to right.
        if (piece.isBalanced()) {
            val size = piece.size()
            val thresholds = RopeByteString.minLengthByDepth
            // Turns the size into a depth index. On a miss binarySearch returns
            // -(insertionPoint)-1, and the two steps below give insertionPoint-1, the last
            // threshold under the size. Example: a result of -5 (insertion point 4) becomes -4,
            // then 3.
            var depth = Arrays.binarySearch(thresholds, size)
            if (depth < 0) {
                depth++
                depth = -depth - 1
            }
            val binEnd = thresholds[depth + 1]
            val stack = target as Stack<ByteString>
            // Merging happens only when the top of the stack is smaller than the next threshold
            // above this piece; otherwise the piece is pushed as is.
            if (!stack.isEmpty() && stack.peek().size() < binEnd) {
                val binStart = thresholds[depth]
                var newTree: ByteString = stack.pop()
                // Gathers consecutive trees smaller than this piece's own threshold into one
                // subtree, each popped tree becoming the left side so byte order is kept.
                while (!stack.isEmpty() && stack.peek().size() < binStart) {
                    val left = stack.pop()
                    newTree = RopeByteString(left, newTree)
                }
                var rope = RopeByteString(newTree, piece)
                // Keeps folding the growing rope into the stack while the top tree is smaller than
                // the threshold one step above the rope's depth, and stops at the first tree that
                // is at least that large.
                while (!stack.isEmpty()) {
                    val lengths = RopeByteString.minLengthByDepth
                    var ropeDepth = Arrays.binarySearch(lengths, rope.totalLength)
                    if (ropeDepth < 0) {
                        ropeDepth++
                        ropeDepth = -ropeDepth - 1
                    }
                    ropeDepth++
                    val limit = lengths[ropeDepth]
                    if (stack.peek().size() >= limit) {
                        break
                    }
                    val left = stack.pop()
                    rope = RopeByteString(left, rope)
                }
                stack.push(rope)
                return
            }
            stack.push(piece)
            return
        }
        // A non-rope piece that is not balanced is rejected, since only ropes have halves to
        // split.
        if (piece !is RopeByteString) {
            val type = piece.javaClass.toString()
            throw IllegalArgumentException("Has a new type of ByteString been created? Found $type")
        }
        pushPiece(piece.left)
        pushPiece(piece.right)
    }

    /**
     * Refuses to start when selection is disabled, the text is empty, or no layout exists yet.
     * Otherwise it requests focus if a focus target exists, records the start position, resets the
     * previous drag offset to -1 and enters selection mode before computing the first selection.
     */
    override fun startSelectionAt(position: Long, state: SelectionAdjustment): Boolean {
        val manager = target as SelectionManager
        if (!manager.isEnabled() || manager.currentValue().annotatedString.text.length == 0) {
            return false
        }
        val surfaceView = manager.state
        if (surfaceView == null || surfaceView.layoutResult() == null) {
            return false
        }

        val jobToCancel = manager.focusTarget
        if (jobToCancel != null) {
            FocusTarget.requestFocus(jobToCancel)
        }

        manager.dragStartPosition = position
        manager.previousDragOffset = -1
        manager.enterSelectionMode(true)

        updateSelectionMode(manager.currentValue(), manager.dragStartPosition, true, state)
        return true
    }

    /**
     * Uses the same guards as startSelectionAt but leaves focus and the drag start alone, and
     * updates with isStart false.
     */
    override fun dragSelectionTo(position: Long, state: SelectionAdjustment): Boolean {
        val manager = target as SelectionManager
        if (manager.isEnabled() && manager.currentValue().annotatedString.text.length != 0) {
            val surfaceView = manager.state
            if (surfaceView != null && surfaceView.layoutResult() != null) {
                updateSelectionMode(manager.currentValue(), position, false, state)
                return true
            }
        }
        return false
    }

    override fun visitEnumEntry(f1: Identifier?, b2: ClassIdentifier?, f2: Identifier?) {}

    override fun visitClassAnnotation(classId: ClassIdentifier, name: Identifier?): AnnotationArgumentVisitor? = null

    /**
     * Stores only the version and multifileClassName entries. The version is kept only when it is
     * an IntArray, and a non-string class name is stored as null. A null field name throws at the
     * !! assertion.
     */
    override fun visitMetadataValue(field: Identifier?, value: Any?) {
        val fieldName = field!!.asString()
        val isVersion = "version".equals(fieldName)
        val header = target as HeaderData
        if (isVersion) {
            if (value is IntArray) {
                header.version = value
            }
        } else if ("multifileClassName".equals(fieldName)) {
            header.multifileClassName = if ((value is String)) value else null
        }
    }

    /**
     * The array fields data and filePartClassNames share the visitor tagged 0, and strings gets
     * the one tagged 1. Any other name returns null, so its values are not visited.
     */
    override fun visitFieldAnnotation(fieldName: Identifier?): AnnotationArrayArgumentVisitor? {
        val name = fieldName!!.asString()
        if ("data" != name && "filePartClassNames" != name) {
            if ("strings" == name) {
                return ArrayValueVisitor(this, 1)
            }
            return null
        }
        return ArrayValueVisitor(this, 0)
    }

    override fun visitOther(fieldName: Identifier?, descriptorInfo: ClassLiteral?) {}

    /**
     * If setting the value throws, the same completer is failed with that exception instead, so
     * the future still completes.
     */
    override fun onSuccess(result: Any?) {
        try {
            (target as Completer).set(result)
        } catch (e: Throwable) {
            onFailure(e)
        }
    }

    override fun onFailure(throwable: Throwable) {
        (target as Completer).setException(throwable)
    }

    override fun setResult(completer: Completer): Any? {
        val chain = target as FutureChain
        // The state check rejects a second completer, so each chain is bound once.
        Checks.checkState("The result can only set once!", chain.completer == null)
        chain.completer = completer
        return "FutureChain[$chain]"
    }

    /**
     * Tag 1 prints the collected text, tag 2 prints the wrapped result value, and other tags fall
     * back to the default object string.
     */
    override fun toString(): String {
        return when (tag) {
            1 -> (target as StringBuilder).toString()
            2 -> "[Result: <" + "Value: " + (target as ResultValue) + ">]"
            else -> super.toString()
        }
    }

    /**
     * A collapsed selection shows the cursor handle; anything else shows selection handles.
     */
    fun updateSelectionMode(state: TextValue, position: Long, isStart: Boolean, positionState: SelectionAdjustment) {
        val command = SelectionManager.updateSelection(target as SelectionManager, state, position, isStart, false, positionState, false)
        val mode = if (CancelReason.isCollapsed(command)) HandleState.Cursor else HandleState.Selection
        (target as SelectionManager).setHandleState(mode)
    }

    /**
     * An empty list returns without touching the database. Otherwise two DAO steps run in order:
     * the first DAO callable, then the list callable holding the messages. The second starts only
     * after the first has finished.
     */
    suspend fun processBatch(messages: List<Any?>) {
        if (messages.isEmpty()) return
        val dao = (target as LocalStore).dao
        val clearTask = DaoCallable(dao, 1)
        val database = dao.database
        // Inside an open transaction the callable runs directly in the current coroutine.
        // Otherwise it switches to the transaction dispatcher from the coroutine context, or to
        // the database's query dispatcher when there is none.
        if (database.isOpen() && database.inTransaction()) {
            clearTask.call()
        } else {
            val element = coroutineContext[CoroutineContextElement.KEY] as CoroutineContextElement?
            val dispatcher = element?.transactionDispatcher ?: DatabaseDispatchers.queryDispatcher(database)
            Builders.withContext(dispatcher, CallableBlock(clearTask, null))
        }
        val insertDao = (target as LocalStore).dao
        val insertTask = DaoListCallable(3, insertDao, messages)
        val insertDatabase = insertDao.database
        if (insertDatabase.isOpen() && insertDatabase.inTransaction()) {
            insertTask.call()
        } else {
            val element = coroutineContext[CoroutineContextElement.KEY] as CoroutineContextElement?
            val dispatcher = element?.transactionDispatcher ?: DatabaseDispatchers.queryDispatcher(insertDatabase)
            Builders.withContext(dispatcher, CallableBlock(insertTask, null))
        }
    }

    /**
     * Forwards each session change to the listeners at index 0 and then 1; later entries in the
     * array are not called.
     */
    override fun notifySession(sessionId: String, active: Boolean) {
        val listeners = target as Array<SessionListener>
        for (i in 0 until 2) {
            listeners[i].notifySession(sessionId, active)
        }
    }

    companion object {
        /**
         * Pushes both sides through the balancer, then pops the whole stack, wrapping each popped
         * tree as the left child to rebuild left-to-right order. The stack is empty when this
         * returns.
         */
        @JvmStatic
        fun concatenate(balancer: TaggedAdapter, left: ByteString, right: ByteString): ByteString {
            balancer.pushPiece(left)
            balancer.pushPiece(right)
            val stack = balancer.target as Stack<ByteString>
            var result: ByteString = stack.pop()
            while (!stack.isEmpty()) {
                val next = stack.pop()
                result = RopeByteString(next, result)
            }
            return result
        }

        /**
         * Latest of local creation, local update and deletion time, or the default date when all
         * three are null.
         */
        @JvmStatic
        fun latestLocalTime(message: Message): Long {
            return listOfNotNull(message.createdLocallyAt, message.updatedLocallyAt, message.deletedAt)
                .maxOfOrNull { it.time } ?: Dates.DEFAULT_DATE.time
        }

        /**
         * Same as latestLocalTime but with server creation and update times; deletedAt is used by
         * both.
         */
        @JvmStatic
        fun latestServerTime(message: Message): Long {
            return listOfNotNull(message.createdAt, message.updatedAt, message.deletedAt)
                .maxOfOrNull { it.time } ?: Dates.DEFAULT_DATE.time
        }

        /**
         * All four known failure kinds collapse into one plain FlowError; any other failure type
         * throws.
         */
        @JvmStatic
        fun toError(failure: ApiFailure): FlowError {
            return when (failure) {
                is HttpFailure, is NetworkFailure, is ParseFailure, is UnknownFailure -> FlowError()
                else -> throw NoWhenBranchMatchedException()
            }
        }

        /**
         * Obtains float-typed range info (type 1) for accessibility and wraps it under tag 5.
         */
        @JvmStatic
        fun obtainRangeInfo(min: Float, max: Float, current: Float): TaggedAdapter {
            return TaggedAdapter(AccessibilityNodeInfo.RangeInfo.obtain(1, min, max, current), 5)
        }
    }
}
