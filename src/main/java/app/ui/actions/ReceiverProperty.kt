/*
 * Bound property references whose get reads a value from the bound receiver, with kind choosing
 * the read. Kind 1 returns the receiver's simple class name, and kind 4 returns the root focus
 * state of a focus controller. Every other kind reads ValueState.value.
 */
package app.ui.actions

import async.CoroutineUtils
import focus.FocusController
import kotlin.jvm.internal.PropertyReference0Impl
import runtime.ValueState
import tasks.ScopedTask

/**
 * Bound property reference whose getter is selected by [kind].
 */
class ReceiverProperty : PropertyReference0Impl {
    val kind: Int

    /**
     * Callers pass their own kind here. The flags become the last argument of the superclass
     * constructor.
     */
    constructor(
        flags: Int,
        boundReceiver: Any?,
        owner: Class<*>,
        name: String,
        signature: String,
        kind: Int
    ) : super(boundReceiver, owner, name, signature, flags) {
        this.kind = kind
    }

    /**
     * This binds a scoped task so that get returns its simple class name.
     */
    constructor(task: ScopedTask) : super(
        task,
        CoroutineUtils::class.java,
        "classSimpleName",
        "getClassSimpleName(Ljava/lang/Object;)Ljava/lang/String;",
        1
    ) {
        kind = 1
    }

    /**
     * This binds a focus controller so that get returns its root node's focus state.
     */
    constructor(focus: FocusController) : super(
        focus,
        FocusController::class.java,
        "rootState",
        "getRootState()Landroidx/compose/ui/focus/FocusState;",
        0
    ) {
        kind = 4
    }

    override fun get(): Any? {
        return when (kind) {
            // Kinds 0, 2 and 3 and the fallback all do the same read, so the receiver must be a
            // ValueState.
            0 -> (receiver as ValueState).value
            1 -> receiver.javaClass.simpleName
            2 -> (receiver as ValueState).value
            3 -> (receiver as ValueState).value
            4 -> (receiver as FocusController).rootNode.focusState()
            else -> (receiver as ValueState).value
        }
    }
}
