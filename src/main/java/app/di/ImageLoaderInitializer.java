/*
 * Coroutine body, written as a two-argument suspend lambda, that registers an ImageLoaderFactory
 * for the application with Coil's singleton loader. It does its work in one step without
 * suspending and returns Unit.
 */
package app.di;

import co.landero.luzia.LuziaApplication;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineScope;

import coil3.SingletonImageLoader;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.ResultKt;

public final class ImageLoaderInitializer extends SuspendLambda implements Function2<Object, Object, Object> {
    public final LuziaApplication application;

    public ImageLoaderInitializer(LuziaApplication luziaApplication, Continuation continuation) {
        // Arity 2 matches the scope and continuation that invoke receives.
        super(2, continuation);
        this.application = luziaApplication;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Gives each run its own instance, bound to the given continuation and the same
        // application.
        return new ImageLoaderInitializer(application, continuation);
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        // The first argument must be a CoroutineScope and the second a Continuation, or the casts
        // throw ClassCastException. The new instance then runs with Unit as its resume value.
        return ((ImageLoaderInitializer) create((CoroutineScope) arg1, (Continuation) arg2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows the failure if the coroutine was resumed with one, before any work is done.
        ResultKt.throwOnFailure(obj);
        ImageLoaderFactory imageLoaderFactory = new ImageLoaderFactory(this.application);
        // Coil's setSafe: installs the factory unless a loader was already made by a get call,
        // which throws IllegalStateException.
        SingletonImageLoader.setSafe(imageLoaderFactory);
        return Unit.INSTANCE;
    }
}
