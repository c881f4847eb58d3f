/*
 * Implements many callback interfaces with one class, and the kind picks the behaviour of each
 * method. accept and run log failures and successes, apply extracts or converts a value, test
 * negates a Boolean, and adjust computes a text selection from a layout. A kind that a method does
 * not match falls to that method's else branch. Instances are nested, as kind 4 maps each row
 * through a new SwitchCallback(5).
 */
package app.core

import android.util.Log
import app.adjustments.SelectionAdjustments
import app.arch.Transformer
import app.checks.Preconditions
import app.collections.Snapshots
import app.empties.EmptyValue
import app.entries.EntryHandler
import app.events.Message
import app.flows.IterableSource
import app.hooks.MessageHook
import app.links.LinkCallback
import app.logs.Logging
import app.mapping.ListMapper
import app.notify.NotificationFilter
import app.pairs.KeyedEntry
import app.rows.RowEntry
import app.rx.Action
import app.rx.Consumer
import app.rx.Predicate
import app.rx.RxFunction
import app.selection.Anchor
import app.selection.BoundaryFunctions
import app.selection.CrossStatus
import app.selection.SelectableInfo
import app.selection.Selection
import app.store.CacheRecord
import app.store.LimitRecord
import app.textselect.LayoutMarker
import app.textselect.LayoutMarkers
import app.textselect.SelectionLayout
import app.work.WorkSource

// Runs one of several small callbacks, chosen by kind.
class SwitchCallback(@JvmField val kind: Int) : Transformer<Any?, Any?>,
    EntryHandler,
    LinkCallback,
    MessageHook,
    NotificationFilter,
    Consumer<Any?>,
    Action,
    RxFunction<Any?, Any?>,
    Predicate<Any?> {
    override fun accept(p1: Any?) {
        when (kind) {
            17 -> Log.e("FIAM.Headless", "Impression store write failure")
            19 -> Log.e("FIAM.Headless", "Rate limiter client write failure")
            24 -> Logging.logInfo("App foreground rate limited ? : $p1")
            // The argument is cast to Throwable in this branch and in the else branch, so a
            // non-Throwable value throws ClassCastException.
            26 -> Logging.logError("Service fetch error: " + (p1 as Throwable).message)
            else -> Logging.logError("Cache write error: " + (p1 as Throwable).message)
        }
    }

    override fun apply(p1: Any?): Any? {
        when (kind) {
            0 -> return null
            3 -> {
                val unused: LayoutMarker = LayoutMarkers.DEFAULT
                return null
            }
            // The work source's current snapshot items are mapped one by one through kind 5, which
            // reads each RowEntry's value, and the mapped list is then copied into a snapshot.
            4 -> return Snapshots.copyOf(
                    ListMapper.map((p1 as WorkSource).snapshot().items, SwitchCallback(5))
                )
            5 -> return (p1 as RowEntry).value
            6 -> return (p1 as KeyedEntry).key
            7 -> return (p1 as KeyedEntry).value
            21 -> return (p1 as CacheRecord).contents()
            22 -> {
                val source = p1 as List<Any?>
                Preconditions.requireNonNull(source, "source is null")
                // The list is wrapped as an IterableSource built in mode 1.
                return IterableSource(source, 1)
            }
            23 -> return (p1 as LimitRecord).counters()
            else -> return EmptyValue.INSTANCE
        }
    }

    override fun test(p1: Any?): Boolean {
        // A null argument throws on the cast to non-null Boolean instead of being treated as
        // false.
        return !(p1 as Boolean)
    }

    /**
     * Does nothing for every kind.
     */
    override fun onValues(p0: String, p1: String) {
    }

    /**
     * Does nothing for every kind.
     */
    override fun onMessage(message: Message) {
    }

    override fun run() {
        when (kind) {
            18 -> Logging.logDebug("Impression store write success")
            20 -> Logging.logDebug("Rate limiter client write success")
            else -> Logging.logDebug("Wrote to cache")
        }
    }

    /**
     * Kinds 12 to 15 return straight away. Every other kind moves only the handle being dragged,
     * starting from the previous selection.
     */
    fun adjust(observers: SelectionLayout): Selection {
        when (kind) {
            // Kind 12 maps the raw start and end offsets to anchors, and the selection is crossed
            // only when the layout reports CROSSED.
            12 -> return (observers.info as SelectableInfo).run {
                Selection(
                    this.anchorForOffset(this.rawStartOffset),
                    this.anchorForOffset(this.rawEndOffset),
                    observers.crossStatus() == CrossStatus.CROSSED
                )
            }
            // Kind 13 builds the same selection as kind 12 and then passes it through
            // ensureNonCollapsed.
            13 -> return (observers.info as SelectableInfo).run {
                SelectionAdjustments.ensureNonCollapsed(
                    Selection(
                        this.anchorForOffset(this.rawStartOffset),
                        this.anchorForOffset(this.rawEndOffset),
                        observers.crossStatus() == CrossStatus.CROSSED
                    ),
                    observers
                )
            }
            14 -> return SelectionAdjustments.adjustToBoundary(observers, BoundaryFunctions.standard)
            15 -> return SelectionAdjustments.adjustToBoundary(observers, BoundaryFunctions.alternate)
        }
        // Without a previous selection, the standard boundary adjustment is used.
        var still = observers.previousSelection as Selection?
            ?: return SelectionAdjustments.adjustToBoundary(observers, BoundaryFunctions.standard)
        val info = observers.info as SelectableInfo
        val delta = observers.isStartHandle
        var previousAnchor: Anchor = still.end
        var start: Anchor = still.start
        val from: Anchor
        val end: Anchor
        // For the start handle, only the old start anchor is recomputed and the end is kept.
        // previousAnchor then holds the old start, so the check below compares the anchor that
        // moved. For the end handle, previousAnchor stays the old end.
        if (delta) {
            from = SelectionAdjustments.updateAnchor(observers, info, start)
            end = previousAnchor
            previousAnchor = start
            start = from
        } else {
            from = SelectionAdjustments.updateAnchor(observers, info, previousAnchor)
            end = from
        }
        // If the moved anchor did not change, the previous selection is returned as is. If it did,
        // CROSSED always sets crossed, and COLLAPSED sets it only when the start offset is greater
        // than the end offset; for example, start 8 and end 3 give crossed true.
        if (from != previousAnchor) {
            val crossed = observers.crossStatus() == CrossStatus.CROSSED ||
                (observers.crossStatus() == CrossStatus.COLLAPSED && start.offset > end.offset)
            still = SelectionAdjustments.ensureNonCollapsed(Selection(start, end, crossed), observers)
        }
        return still
    }
}
