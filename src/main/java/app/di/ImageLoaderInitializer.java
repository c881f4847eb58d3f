package app.di;

import co.landero.luzia.LuziaApplication;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineScope;

import imageloading.ImageLoader;
import imageloading.ImageLoaderHolder;
import imageloading.ImageLoaderSingleton;
import imageloading.ImageRequestContext;
import imageloading.RealImageLoader;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import java.util.concurrent.atomic.AtomicReference;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.ResultKt;

/**
 * Coroutine body that installs the image-loader factory into the shared reference once.
 */
public final class ImageLoaderInitializer extends SuspendLambda implements Function2 {
    public final LuziaApplication application;

    public ImageLoaderInitializer(LuziaApplication luziaApplication, Continuation continuation) {
        super(2, continuation);
        this.application = luziaApplication;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ImageLoaderInitializer(application, continuation);
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        // Each call creates a fresh instance with the new continuation before running the body.
        return ((ImageLoaderInitializer) create((CoroutineScope) arg1, (Continuation) arg2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resumed result carries a failure.
        ResultKt.throwOnFailure(obj);
        ImageLoaderFactory imageLoaderFactory = new ImageLoaderFactory(this.application);
        AtomicReference reference = ImageLoaderSingleton.reference;
        Object current = reference.get();
        // If a loader already exists, the factory is not installed.
        if (current instanceof ImageLoader) {
            ImageLoader imageLoader = (ImageLoader) current;
            ImageLoaderHolder holder = ImageRequestContext.holder;
            // A loader marked with the singleton key means it was already created by a get call,
            // so installing now fails.
            if (((RealImageLoader) imageLoader).options.defaults.extras.data.get(ImageRequestContext.singletonKey) != null) {
                throw new IllegalStateException("The singleton image loader has already been created. This indicates that 'setSafe' is being called after the first 'get' call. Ensure that 'setSafe' is called before any Coil API usages (e.g. `load`, `AsyncImage`, `rememberAsyncImagePainter`, etc.).");
            }
        } else {
            // Retry the swap only while it fails and the reference still holds the value read above.
            while (!reference.compareAndSet(current, imageLoaderFactory) && reference.get() == current) {}
        }
        // Finishes without suspending, so the coroutine completes in one step.
        return Unit.INSTANCE;
    }
}
