/*
 * Static helpers used across composables: string and hash builders, composer group helpers,
 * logging, map filling, a playback reset and type-dispatched resource release. The composer
 * helpers end the current group before opening a replace group, so they need an open group to end.
 * The release helper rethrows any failure without wrapping it.
 */
package ui.compose;

import android.content.res.TypedArray;
import android.media.MediaDrm;
import android.media.MediaMetadataRetriever;
import android.net.Uri;

import app.analytics4.KClassUtils;
import app.analytics4.ResponseMapper;
import composable.ComposableLambda;
import compose.ComposerImpl;
import holder.ValueHolder;
import media.PlaybackHandle;
import app.navigation.bottomsheet.NavigationActions;
import ui.modifier.ModifierCompanion;
import util.Logger;
import app.audio2.TimeUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.functions.Function1;

public abstract class ComposeUtils {
    /**
     * Adds baseHash to the list's hash before multiplying; a list hash of 10, base 1 and factor 31
     * give 341, and overflow wraps silently.
     */
    public static int computeHashWithFieldAndList(int baseHash, int factor, List items) {
        return (items.hashCode() + baseHash) * factor;
    }

    /**
     * Offset counts back from the size, so 1 yields the last item; an offset of 0 or above the
     * size throws IndexOutOfBoundsException.
     */
    public static Object getFromEnd(int offset, ArrayList items) {
        int size = items.size();
        return items.get(size - offset);
    }

    public static String concatWithInt(int number, String str) {
        StringBuilder sb_ = new StringBuilder(str);
        sb_.append(number);
        return sb_.toString();
    }

    /**
     * Returns the builder's whole content, including anything it held before, not only the two
     * appended pieces.
     */
    public static String appendTo(int value, String str, StringBuilder sb) {
        sb.append(str);
        sb.append(value);
        return sb.toString();
    }

    public static String concatUri(Uri fieldVal, String localVar) {
        StringBuilder sb_ = new StringBuilder(localVar);
        sb_.append(fieldVal);
        return sb_.toString();
    }

    /**
     * Renders a modifier built from modifier and f into composer, then returns what
     * KClassUtils.getString yields for mod through composer2.
     */
    public static String formatPadded(ModifierCompanion modifier, float f, ComposerImpl composer, int mod, ComposerImpl composer2) {
        ResponseMapper.render(composer, androidx.compose.foundation.layout.e_2.f(modifier, f));
        return KClassUtils.getString(composer2, mod);
    }

    /**
     * The order is p1, then the number, then p2: ("a", "b", 5) gives "a5b".
     */
    public static String concatLong(String p1, String p2, long p3) {
        StringBuilder a_ = new StringBuilder(p1);
        a_.append(p3);
        a_.append(p2);
        return a_.toString();
    }

    public static String concatBoolean(String p1, boolean p2) {
        StringBuilder a_ = new StringBuilder(p1);
        a_.append(p2);
        return a_.toString();
    }

    /**
     * Stores a fresh holder unconditionally, replacing whatever the current slot held; the caller
     * decides when a new one is needed.
     */
    public static ValueHolder rememberNewObject(ComposerImpl composer) {
        ValueHolder holder = new ValueHolder();
        composer.updateRememberedValue(holder);
        return holder;
    }

    public static void requireAll(int p1, int p2, int p3, int p4, int p5) {
        TimeUtil.validate(p1);
        TimeUtil.validate(p2);
        TimeUtil.validate(p3);
        TimeUtil.validate(p4);
        TimeUtil.validate(p5);
    }

    /**
     * The index is boxed because the lambda takes an Object, and the group ends only after the
     * lambda returns.
     */
    public static void invokeWithIndex(int index, ComposableLambda lambda, ComposerImpl composer, boolean flag) {
        ComposerImpl c = composer;
        Object o = Integer.valueOf(index);
        lambda.invoke(c, o);
        composer.end(flag);
    }

    public static void logWithPrefix(int number, String str, String logTag) {
        StringBuilder working = new StringBuilder(str);
        working.append(number);
        String s = working.toString();
        Logger.log(logTag, s);
    }

    /**
     * Maps each string to its int; if the two strings are equal, the second put wins.
     */
    public static void putPair(int firstKey, HashMap hashMap, String mappedValue, int secondKey, String secondValue) {
        hashMap.put(mappedValue, firstKey);
        hashMap.put(secondValue, secondKey);
    }

    public static void resetPosition(PlaybackHandle resource, long value) {
        resource.clock().reset();
        resource.seekTo(value);
    }

    public static void closeQuietly(AutoCloseable resource) {
        try {
            // Dispatches on the runtime type; a resource matched by no branch gets
            // IllegalArgumentException.
            if (resource instanceof AutoCloseable) {
                AutoCloseable auto = (AutoCloseable) resource;
                auto.close();
            } else if (resource instanceof ExecutorService) {
                ExecutorService exec = (ExecutorService) resource;
                if (exec != ForkJoinPool.commonPool()) {
                    boolean terminated = exec.isTerminated();
                    if (!terminated) {
                        boolean interrupted = false;
                        // Shuts down and then waits in one-day steps until terminated; the first
                        // interrupt escalates to shutdownNow, and later interrupts just loop
                        // again.
                        exec.shutdown();
                        do {
                            try {
                                terminated = exec.awaitTermination(1L, TimeUnit.DAYS);
                            } catch (InterruptedException ex) {
                                if (!interrupted) {
                                    exec.shutdownNow();
                                    interrupted = true;
                                }
                                continue;
                            }
                        } while (!terminated);
                        // Restores the interrupt status swallowed while waiting, so callers still
                        // see it.
                        if (interrupted) {
                            Thread thread = Thread.currentThread();
                            thread.interrupt();
                        }
                    }
                }
            } else if (resource instanceof TypedArray) {
                TypedArray arr = (TypedArray) resource;
                arr.recycle();
            } else if (resource instanceof MediaMetadataRetriever) {
                MediaMetadataRetriever retriever = (MediaMetadataRetriever) resource;
                retriever.release();
            } else {
                if (!(resource instanceof MediaDrm)) {
                    throw new IllegalArgumentException();
                }
                MediaDrm drm = (MediaDrm) resource;
                drm.release();
            }
        } catch (Throwable allowedExceptionType) {
            // Any failure, checked or not, leaves unwrapped through rethrow.
            throw rethrow(allowedExceptionType);
        }
    }

    /**
     * Throws ClassCastException for any non-null argument and returns quietly for null.
     */
    public static void checkIsNull(Object obj) {
        if (obj != null) {
            throw new ClassCastException();
        }
    }

    public static void logConcat(String a, String b, String tag) {
        StringBuilder sb = new StringBuilder(a);
        sb.append(b);
        String msg = sb.toString();
        Logger.log(tag, msg);
    }

    public static void appendAlternating(StringBuilder sb, int i1, String s1, int i2, String s2) {
        sb.append(i1);
        sb.append(s1);
        sb.append(i2);
        sb.append(s2);
    }

    public static void appendAll(StringBuilder sb, String s1, String s2, String s3, String s4) {
        sb.append(s1);
        sb.append(s2);
        sb.append(s3);
        sb.append(s4);
    }

    /**
     * Ends the current group with flag, opens a replace group keyed by mod, then reports whether
     * navigationActions is a different instance than last time; this order keeps the comparison
     * inside the new group.
     */
    public static boolean changedWith(ComposerImpl composer, boolean flag, int mod, NavigationActions navigationActions) {
        composer.end(flag);
        composer.startReplaceGroup(mod);
        return composer.changedInstance(navigationActions);
    }

    /**
     * Same sequence as changedWith, but compares obj with changed rather than by instance.
     */
    public static boolean changedWithFunction(ComposerImpl composer, boolean flag, int mod, Function1 obj) {
        composer.end(flag);
        composer.startReplaceGroup(mod);
        return composer.changed(obj);
    }

    /**
     * The unchecked cast to T lets a checked throwable escape without a throws clause; the
     * RuntimeException return type only lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
