/*
 * Ties a request to an Android Lifecycle. start registers this object as an observer of the
 * lifecycle and stop removes it; a destroy event cancels the held job with a null cause. load
 * hands its waiting to LifecycleUtils.awaitStarted.
 */
package app.image3;

import app.coroutines2.Completer;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import kotlin.Unit;

import util.LifecycleUtils;

import widget.SuspendBuildState;

import intrinsics.CoroutineSingletons;

public final class LifecycleRequestObserver implements RequestLifecycle, DefaultLifecycleObserver {

    public final Lifecycle lifecycle;

    public final Completer job;

    public LifecycleRequestObserver(Lifecycle lifecycle, Completer completer) {
        this.lifecycle = lifecycle;
        this.job = completer;
    }

    @Override // app.image3.RequestLifecycle
    public final Object load(SuspendBuildState suspendBuildState) {
        Object result = LifecycleUtils.awaitStarted(this.lifecycle, suspendBuildState);
        // Returning the COROUTINE_SUSPENDED marker tells the coroutine caller to suspend; any
        // other result means the wait has finished and is reported as Unit.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }

    @Override // app.image3.RequestLifecycle
    public final void start() {
        this.lifecycle.addObserver(this);
    }

    @Override // app.image3.RequestLifecycle
    public final void stop() {
        this.lifecycle.removeObserver(this);
    }

    @Override // androidx.lifecycle.DefaultLifecycleObserver
    public final void onDestroy(LifecycleOwner owner) {
        this.job.cancel(null);
    }
}
