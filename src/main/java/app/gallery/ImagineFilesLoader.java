/*
 * Coroutine body that returns the files in an Imagine Studio folder under the shared Pictures
 * directory, creating the folder first when it does not exist. The result is the File array from
 * listFiles filtered by ImageFileFilter(0), returned as the coroutine's value without suspending.
 */
package app.gallery;

import kotlinx.coroutines.CoroutineScope;

import android.os.Environment;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ImagineFilesLoader extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {

    public ImagineFilesLoader(int i, kotlin.coroutines.Continuation continuation) {
        super(i, continuation);
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        // The scope argument is ignored, and each call builds a fresh instance with arity 2.
        return new ImagineFilesLoader(2, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ImagineFilesLoader) create((CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Imagine Studio");
        if (!file.exists()) {
            // The result of mkdirs is not checked; if the path still is not a directory, listFiles
            // returns null and that null becomes the result.
            file.mkdirs();
        }
        return file.listFiles(new ImageFileFilter(0));
    }
}
