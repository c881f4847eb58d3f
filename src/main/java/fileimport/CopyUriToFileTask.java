/*
 * A suspend block that turns a Uri into a local File. For a file scheme it returns the existing
 * file at the Uri path, or null. For a content scheme it copies the stream from the
 * ContentResolver into a new temp file in the cache directory and returns that file. Any other or
 * missing scheme is logged through the owner's errorReporter and yields null. Checked exceptions
 * that are not handled, such as IOException from creating or copying the file, escape through
 * sneakyThrow.
 */
package fileimport;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import kotlin.io.ByteStreamsKt;

import kotlin.io.CloseableKt;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

public final class CopyUriToFileTask extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * The inputs are fixed at construction; create copies them into each new instance and ignores
     * its own first argument.
     */
    public final Uri $uri;
    /**
     * Used as the temp-file prefix. File.createTempFile rejects prefixes shorter than three
     * characters with IllegalArgumentException, which passes up through the outer catch.
     */
    public final String $name;
    /**
     * Used as the temp-file suffix. If it is null, File.createTempFile falls back to its default
     * suffix.
     */
    public final String $uriName;
    public final ImportOwner owner;

    public CopyUriToFileTask(Uri uri, ImportOwner importOwner, String str, String str2, Continuation continuation) {
        super(2, continuation);
        this.$uri = uri;
        this.owner = importOwner;
        this.$name = str;
        this.$uriName = str2;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        String str = this.$name;
        String str2 = this.$uriName;
        return new CopyUriToFileTask(this.$uri, this.owner, str, str2, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((CopyUriToFileTask) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // invokeSuspend cannot declare checked exceptions. This catch therefore rethrows every
        // throwable unchanged through sneakyThrow instead of wrapping it.
        try {
            CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
            ResultKt.throwOnFailure(obj);
            String scheme = this.$uri.getScheme();
            if (scheme != null) {
                // The hash comparison narrows the match first, and the equals call that follows
                // confirms the exact scheme, so a colliding hash falls through to the
                // unsupported-scheme log.
                int hashCode = scheme.hashCode();
                if (hashCode == 3143036) {
                    if (scheme.equals("file")) {
                        String path = this.$uri.getPath();
                        File file = path != null ? new File(path) : null;
                        // A file Uri without a path, or whose file does not exist, returns null
                        // without logging, unlike the unsupported-scheme path below.
                        if (file != null && file.exists()) {
                            return file;
                        }
                        return null;
                    }
                } else if (hashCode == 951530617 && scheme.equals("content")) {
                    final String str = this.$name;
                    final String str2 = this.$uriName;
                    Context context = this.owner.context;
                    Uri uri = this.$uri;
                    try {
                        ContentResolver contentResolver = context.getContentResolver();
                        // The temp file is created before the stream is opened. It is not deleted
                        // on any path shown here, including when the copy fails.
                        File file = File.createTempFile(str, str2, context.getCacheDir());
                        final InputStream openInputStream = contentResolver.openInputStream(uri);
                        // A null stream from the resolver returns the freshly created, empty temp
                        // file, not null.
                        if (openInputStream == null) {
                            return file;
                        }
                        try {
                            FileOutputStream fileOutputStream = new FileOutputStream(file);
                            try {
                                // Copies with an 8192-byte buffer until end of stream.
                                ByteStreamsKt.copyTo(openInputStream, fileOutputStream, 8192);
                            } catch (Throwable th) {
                                // closeFinally closes the output stream and attaches any close
                                // failure to th as a suppressed exception. The inner and outer
                                // catches then close both streams before the error propagates.
                                CloseableKt.closeFinally(fileOutputStream, th);
                                throw th;
                            }
                            fileOutputStream.close();
                        } catch (Throwable th2) {
                            CloseableKt.closeFinally(openInputStream, th2);
                            throw th2;
                        }
                        openInputStream.close();
                        return file;
                    } catch (FileNotFoundException e) {
                        String str3 = "file cannot be found for content uri: " + this.$uri.getScheme();
                        this.owner.errorReporter.logError(str3, e);
                        return null;
                    }
                }
            }
            // Reached for a null scheme, for any scheme other than file or content, and for a hash
            // match whose equals check failed.
            String str4 = "Unsupported URI scheme: " + this.$uri.getScheme();
            this.owner.errorReporter.logError(str4, new Exception(str4));
            return null;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable propagates unchanged.
        // The RuntimeException return type only exists so callers can write throw at the call
        // site.
        throw (T) thrown;
    }
}
