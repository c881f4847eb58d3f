/*
 * Copies a non-null title from the view model's cameraResult into titleState, as a coroutine body
 * that never suspends. create makes a fresh instance sharing the same view model and state, and
 * invoke runs that instance's body at once.
 */
package app.chat.input;

import androidx.compose.runtime.MutableState;

import camera.CameraResult;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class SuspendTitleSetter extends SuspendLambda implements Function2 {
    public final InputToolbarConfig viewModel; public final MutableState titleState;
    public SuspendTitleSetter(InputToolbarConfig vm, MutableState ts, Continuation c) { super(2, c); this.viewModel=vm; this.titleState=ts; }
    @Override public final Object invoke(Object a, Object b){ return ((SuspendTitleSetter) create((CoroutineScope)a,(Continuation)b)).invokeSuspend(Unit.INSTANCE); }
    @Override public final Continuation create(Object scope, Continuation c) { return new SuspendTitleSetter(viewModel,titleState,c); }
    /**
     * A failed result is rethrown first. A null cameraResult or a null title leaves titleState
     * unchanged.
     */
    @Override public final Object invokeSuspend(Object r){ ResultKt.throwOnFailure(r); CameraResult cr=viewModel.cameraResult; if(cr!=null){ String t=cr.title; if(t!=null) titleState.setValue(t);} return Unit.INSTANCE; }
}
