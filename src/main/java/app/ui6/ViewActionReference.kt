/*
 * Adapts a bound view-model handler to a one-argument function, so UI code can pass actions
 * without knowing the receiver's type. The variant chosen at construction decides which type the
 * bound receiver is cast to and which handler runs; most variants forward the argument directly,
 * while variants 1 and 4 handle it inline. Reflection metadata (owner, name, signature) for the
 * short constructor is picked from the same variant by the companion helpers. Every call that does
 * not throw returns Unit.
 */
package app.ui6

import androidx.lifecycle.viewModelScope
import connectivity2.ActionEventType
import connectivity2.ConnectivityViewModel
import app.coroutines2.CoroutineBuilders
import app.sylebex.CheckCreatedContinuation
import app.sylebex.LannoTorViewActions
import app.sylebex.LannoTorViewModel
import app.sylebex.DismissEvent
import app.sylebex.NavigateBackEvent
import app.sylebex.NavigateToStepDetail
import app.sylebex.StateTransform
import app.altetix.LannoTorEditViewModel
import app.altetix.FlowViewAction
import app.flow2.BackAction
import app.flow2.CloseAction
import app.flow2.FlowViewActions
import app.flow2.NavigateToStepDetail as StepDetailAction
import app.flow2.PrimaryAction
import app.flow2.RetryAction
import app.share.ShareContentChatDetailViewActions
import app.share.ShareContentViewModel
import kotlin.jvm.internal.FunctionReferenceImpl
import valbenex.InviteViewModel
import valbenex.ViewAction

/**
 * Method reference bound to a view model; [variant] selects which handler of the
 * bound receiver is called.
 */
class ViewActionReference : FunctionReferenceImpl, Function1<Any?, Any?> {
    /**
     * Read on each invoke and by the companion helpers; a receiver or argument of the wrong type
     * for the variant makes the casts throw.
     */
    val variant: Int

    constructor(
        arity: Int,
        receiver: Any?,
        owner: Class<*>,
        name: String,
        signature: String,
        flags: Int,
        variant: Int,
    ) : super(arity, receiver, owner, name, signature, flags) {
        this.variant = variant
    }

    /**
     * Arity is fixed at 1 and flags at 0; only variants 3, 4 and 8 get their own metadata, and
     * every other variant falls back to the share-content handler's owner, name and signature.
     */
    constructor(receiver: Any?, variant: Int) : this(
        1,
        receiver,
        ownerFor(variant),
        nameFor(variant),
        signatureFor(variant),
        0,
        variant,
    )

    override fun invoke(arg: Any?): Any? {
        when (variant) {
            0 -> (receiver as NewChatViewModel).onAction(arg as ActionEvent2)
            1 -> {
                val event = arg as ActionEventType
                val vm = receiver as ConnectivityViewModel
                // Only the Default event is accepted; any other value throws, so a new event type
                // needs its own handling here.
                if (event != ActionEventType.Default) {
                    throw NoWhenBranchMatchedException()
                }
                val events = vm.connectivityObserver.events
                // Sends Unit on the observer's events channel, so the event carries no data.
                events.send(Unit)
            }
            2 -> (receiver as ShareContentViewModel).onViewAction(arg as ShareContentChatDetailViewActions)
            3 -> (receiver as LannoTorViewModel).onViewAction(arg as LannoTorViewActions)
            4 -> {
                val action = arg as FlowViewActions
                val vm = receiver as LannoTorViewModel
                if (action == RetryAction) {
                    vm.goBack()
                } else if (action == PrimaryAction) {
                    // On the first page the name is checked before moving on.
                    if (vm.stateStore.state.value.currentPage == 0) {
                        CoroutineBuilders.launch(vm.viewModelScope, null, null, CheckCreatedContinuation(vm, null), 3)
                    } else {
                        vm.updateState(StateTransform(1))
                    }
                } else if (action is StepDetailAction) {
                    // The step id carried by the action is forwarded in the navigation event.
                    vm.emitEvent(NavigateToStepDetail(action.stepId))
                } else if (action == BackAction) {
                    vm.emitEvent(NavigateBackEvent)
                } else {
                    // Anything other than Close at this point throws, so every action type must
                    // match one of the branches above.
                    if (action != CloseAction) {
                        throw NoWhenBranchMatchedException()
                    }
                    vm.emitEvent(DismissEvent)
                }
            }
            5 -> (receiver as InviteViewModel).handleAction(arg as ViewAction)
            6 -> (receiver as LannoTorEditViewModel).onEvent(arg as FlowViewAction)
            // Variant 7 and all unlisted variants, including 8, call the same onFlowViewAction
            // handler.
            7 -> (receiver as LannoTorEditViewModel).onFlowViewAction(arg as FlowViewActions)
            else -> (receiver as LannoTorEditViewModel).onFlowViewAction(arg as FlowViewActions)
        }
        return Unit
    }

    private companion object {
        /**
         * Variants 3 and 4 both bind to LannoTorViewModel but differ in handler name and
         * signature; variant 8 binds to the edit view model.
         */
        fun ownerFor(variant: Int): Class<*> = when (variant) {
            3 -> LannoTorViewModel::class.java
            4 -> LannoTorViewModel::class.java
            8 -> LannoTorEditViewModel::class.java
            else -> ShareContentViewModel::class.java
        }

        fun nameFor(variant: Int): String = when (variant) {
            3 -> "onViewAction"
            4 -> "onFlowViewAction"
            8 -> "onFlowViewAction"
            else -> "onViewAction"
        }

        fun signatureFor(variant: Int): String = when (variant) {
            3 -> "onViewAction(Lco/landero/luzia/features/personality/presentation/lannotor/LannoTorViewActions;)V"
            4 -> "onFlowViewAction(Lco/landero/luzia/fenrino/presentation/factory/FlowViewActions;)V"
            8 -> "onFlowViewAction(Lco/landero/luzia/fenrino/presentation/factory/FlowViewActions;)V"
            else -> "onViewAction(Lco/landero/luzia/core/sharing/presentation/chatdetail/ShareContentChatDetailViewActions;)V"
        }
    }
}
