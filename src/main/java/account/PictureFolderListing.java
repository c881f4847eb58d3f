/*
 * Coroutine body that returns the image files in a Demo Gallery folder under the shared Pictures
 * directory, creating the folder first when it is absent.
 */
package account;

import android.os.Environment;

import app.gallery.ImageFileFilter;

import java.io.File;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.ResultKt;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PictureFolderListing extends SuspendLambda implements Function2<Object, Object, Object> {
    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        return new PictureFolderListing(2, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((PictureFolderListing) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons intrinsics = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        File directory = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Demo Gallery");
        // mkdirs also creates missing parent folders. Its result is not checked, so a failed
        // creation shows up only through what listFiles returns.
        if (!directory.exists()) {
            directory.mkdirs();
        }
        // Returns a File array filtered by ImageFileFilter kind 2, or null if the path is not a
        // readable directory. An existing but empty folder yields an empty array.
        return directory.listFiles(new ImageFileFilter(2));
    }

    /**
     * Arity 2 matches the scope and continuation arguments that invoke receives.
     */
    public PictureFolderListing(int arity, Continuation continuation) {
        super(arity, continuation);
    }
}
