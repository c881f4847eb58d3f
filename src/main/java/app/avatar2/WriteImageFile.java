/*
 * Writes a byte array into a named subdirectory of the app's internal files directory and returns
 * the resulting File, as a coroutine body that never suspends. The directory is created first.
 * Opening a FileOutputStream without append truncates, so a file of the same name is overwritten.
 */
package app.avatar2;

import app.checks.ResultChecks;
import app.coroutine.Continuation;
import app.coroutine.intrinsics.CoroutineSingletons;
import app.storage.FileManager;

import android.content.Context;

import coroutine.internal.SuspendLambda;

import coroutines.CoroutineScope;

import java.io.File;
import java.io.FileOutputStream;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import util.io.CloseableUtils;

public final class WriteImageFile extends SuspendLambda implements Function2 {
    public final FileManager $fileManager;
    public final String $dirName;
    public final String $fileName;
    public final byte[] $bytes;

    public WriteImageFile(FileManager fileManager, String dirName, String fileName, byte[] bytes, Continuation continuation) {
        super(2, continuation);
        this.$fileManager = fileManager;
        this.$dirName = dirName;
        this.$fileName = fileName;
        this.$bytes = bytes;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new WriteImageFile(this.$fileManager, this.$dirName, this.$fileName, this.$bytes, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((WriteImageFile) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        try {
            CoroutineSingletons coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
            ResultChecks.throwOnFailure($result);
            // dirName is resolved under the app's private files directory, not external storage.
            File dir = new File(((Context) this.$fileManager.context).getFilesDir(), this.$dirName);
            // The return value is ignored; if the directory is missing, the stream constructor
            // throws FileNotFoundException, which escapes through the outer catch.
            dir.mkdirs();
            File file = new File(dir, this.$fileName);
            // The stream is opened before the try, so a failed open leaves nothing to close.
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            byte[] bytes = this.$bytes;
            try {
                fileOutputStream.write(bytes);
                Unit unit = Unit.INSTANCE;
            } catch (Throwable writeError) {
                // Closes the stream with the write error attached, then rethrows so the caller
                // sees the original failure.
                CloseableUtils.closeFinally(fileOutputStream, writeError);
                throw writeError;
            }
            fileOutputStream.close();
            // Returns the File itself, so the caller gets the written path.
            return file;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Lets checked exceptions pass through a method that cannot declare them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
