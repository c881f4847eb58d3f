/*
 * Copies an image file held by the file manager into the device's shared Pictures collection, as a
 * coroutine body that returns Success or a Failure carrying a SaveResultCode. On API 29 and later
 * it inserts a MediaStore row and streams the file into that row. Earlier releases need
 * WRITE_EXTERNAL_STORAGE and copy the file into a subfolder of the public Pictures directory.
 * Nothing in the body suspends, so each run goes from start to a returned result or a thrown error
 * in one pass.
 */
package app.avatar2;

import app.avatar2.result.SaveResultCode;
import app.chat.ui7.ChannelNameFormatter;
import app.checks.ResultChecks;
import app.compat.PermissionCompat;
import app.coroutine.Continuation;
import app.coroutine.intrinsics.CoroutineSingletons;
import app.files.FileUtils;
import app.storage.FileManager;
import app.streams.StreamUtils;
import app.text.StringFormatter;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import coroutine.internal.SuspendLambda;

import coroutines.CoroutineScope;

import network.errors.Failure;
import network.errors.Success;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.OutputStream;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import util.io.CloseableUtils;

/**
 * Holds the file manager and file name captured at construction; create copies both into a fresh
 * instance for every run.
 */
public final class SaveImageToGallery extends SuspendLambda implements Function2 {
    public final FileManager $fileManager;
    public final String $fileName;

    public SaveImageToGallery(FileManager fileManager, String fileName, Continuation continuation) {
        super(2, continuation);
        this.$fileManager = fileManager;
        this.$fileName = fileName;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new SaveImageToGallery(this.$fileManager, this.$fileName, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((SaveImageToGallery) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        try {
            CoroutineSingletons coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
            // A coroutine resumed with a failure throws here, before any file work starts.
            ResultChecks.throwOnFailure($result);
            String fileName = this.$fileName;
            FileManager fileManager = this.$fileManager;
            // The captured name is passed to the file manager as is, and the source file comes
            // back from it.
            File file = fileManager.resolveFile(fileName);
            int sdkInt = Build.VERSION.SDK_INT;
            Context context = (Context) fileManager.context;
            // From API 29 MediaStore accepts relative_path, so the row picks its own folder and no
            // storage permission is checked on this branch.
            if (sdkInt >= 29) {
                String name = file.getName();
                // Joins the Pictures directory name with a fixed subfolder, giving a path such as
                // Pictures/<subfolder>.
                String relativePath = ChannelNameFormatter.concat(Environment.DIRECTORY_PICTURES, "/Orvela");
                ContentValues values = new ContentValues();
                values.put("_display_name", name);
                // The MIME type is always PNG, whatever format the source file holds.
                values.put("mime_type", "image/png");
                values.put("relative_path", relativePath);
                ContentResolver contentResolver = context.getContentResolver();
                Uri uri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                // A null row means nothing was inserted; it is logged and reported as
                // FILE_NOT_FOUND.
                if (uri == null) {
                    Log.e("SaveImage", "Failed to insert MediaStore entry");
                    return new Failure(SaveResultCode.FILE_NOT_FOUND, null, null);
                }
                OutputStream outputStream = contentResolver.openOutputStream(uri);
                if (outputStream == null) {
                    Log.e("SaveImage", "Failed to get output stream");
                    return new Failure(SaveResultCode.UNKNOWN, null, null);
                }
                // The inner handler closes the input and the outer handler closes the output, each
                // with the error attached. The error is then rethrown and escapes through the
                // outer catch, so copy failures on this branch are thrown, not turned into a
                // Failure.
                try {
                    FileInputStream inputStream = new FileInputStream(file);
                    try {
                        StreamUtils.copy(inputStream, outputStream);
                    } catch (Throwable copyError) {
                        CloseableUtils.closeFinally(inputStream, copyError);
                        throw copyError;
                    }
                    inputStream.close();
                } catch (Throwable writeError) {
                    CloseableUtils.closeFinally(outputStream, writeError);
                    throw writeError;
                }
                // The output is closed only after the input, so a failed input close skips this
                // line and is handled by the outer handler.
                outputStream.close();
                return new Success(Unit.INSTANCE);
            }
            // 0 is the granted result; any other value returns NEEDS_PERMISSION without asking the
            // user.
            if (PermissionCompat.checkSelfPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE") != 0) {
                return new Failure(SaveResultCode.NEEDS_PERMISSION, null, null);
            }
            String name = file.getName();
            File picturesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            // The target is Pictures/<subfolder>/<name>, the same layout the MediaStore branch
            // uses.
            File target = new File(picturesDir, StringFormatter.concat("Orvela/", name));
            Failure failure;
            try {
                File parentFile = target.getParentFile();
                // The result of mkdirs is ignored; if the folder can't be made, the copy fails and
                // lands in one of the catches below.
                if (parentFile != null && !parentFile.exists()) {
                    File parent = target.getParentFile();
                    if (parent != null) {
                        parent.mkdirs();
                    }
                }
                FileUtils.copyTo(file, target);
                return new Success(Unit.INSTANCE);
            } catch (FileNotFoundException e) {
                Log.e("SaveImage", "Failed to save image", e);
                failure = new Failure(SaveResultCode.FILE_NOT_FOUND, null, null);
            } catch (Exception e) {
                Log.e("SaveImage", "Failed to save image", e);
                failure = new Failure(SaveResultCode.UNKNOWN, null, null);
            }
            return failure;
        } catch (Throwable thrown) {
            // Any throwable, checked ones included, leaves the method unchanged.
            throw rethrow(thrown);
        }
    }

    // Lets checked exceptions pass through a method that cannot declare them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
