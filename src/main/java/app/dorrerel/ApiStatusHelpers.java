/*
 * Static helpers with no fields of their own. They turn small integer codes or QR letter names
 * into status strings or numbers, build tagged annotation objects and record annotation-to-value
 * mappings, and wrap logging and string joins. They also write into maps, bundles and JSON, open
 * Compose groups around lookups, and run compare-and-set loops on AtomicReference. Each method
 * depends only on its arguments and the static calls it makes, so the methods can be called in any
 * order.
 */
package app.dorrerel;

import android.os.Bundle;
import android.os.Parcel;

import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.internal.zzv;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.internal.ads.zzdx;
import com.google.android.gms.internal.ads.zzgxx;
import com.google.android.gms.internal.measurement.zzbl;
import com.google.android.gms.internal.measurement.zzh;
import com.google.android.gms.internal.measurement.zzlk;
import com.google.android.gms.internal.mlkit_common.zzay;
import com.google.android.gms.internal.mlkit_common.zzbc;
import com.google.android.gms.internal.mlkit_vision_common.zzae;
import com.google.android.gms.internal.mlkit_vision_common.zzai;
import com.google.android.gms.internal.mlkit_vision_text_common.zzct;
import com.google.android.gms.internal.mlkit_vision_text_common.zzcx;

import compose.ComposerImpl;

import sync.Sentinel;

import app.analytics4.KClassUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public abstract class ApiStatusHelpers {
    /**
     * Matching is case-sensitive: "L" gives 1, "M" 2, "Q" 3 and "H" 4. Any other string, such as
     * "q" or "", throws IllegalArgumentException naming it, and null throws NullPointerException.
     */
    public static int parseErrorCorrectionLevel(String name) {
        if (name != null) {
            if (name.equals("L"))
                return 1;
            if (name.equals("M"))
                return 2;
            if (name.equals("Q"))
                return 3;
            if (name.equals("H"))
                return 4;
            throw new IllegalArgumentException("No enum constant com.google.zxing.qrcode.decoder.ErrorCorrectionLevel.".concat(name));
        }
        throw new NullPointerException("Name is null");
    }


    /**
     * The result is zzgxx.zzD(tag) plus both extra lengths, using plain int addition; sizeOfVarint
     * does the same with zzlk.zzz.
     */
    public static int sizeOf(int tag, int first, int second) {
        return zzgxx.zzD(tag) + first + second;
    }

    public static int sizeOfVarint(int tag, int first, int second) {
        return zzlk.zzz(tag) + first + second;
    }

    /**
     * The binder is read before recycle runs, so the caller must not use the parcel after this
     * returns.
     */
    public static IObjectWrapper readObjectWrapper(Parcel parcel) {
        IObjectWrapper iObjectWrapper = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
        parcel.recycle();

        return iObjectWrapper;
    }

    public static zzbc createAnnotation(int tag) {
        zzay builder = new zzay();
        builder.zza(tag);

        return builder.zzb();
    }

    /**
     * The value is stored under key.annotationType(), replacing any earlier entry for that type;
     * the returned annotation is newly built from tag and is neither key nor value.
     */
    public static zzbc putAnnotationAndBuild(zzbc key, HashMap annotations, zzbc value, HashMap source, int tag) {
        annotations.put(key.annotationType(), value);

        Collections.unmodifiableMap(new HashMap(source));

        zzay builder = new zzay();
        builder.zza(tag);

        return builder.zzb();
    }

    public static zzai buildVisionAnnotation(int tag) {
        zzae builder = new zzae();
        builder.zza(tag);

        return builder.zzb();
    }

    public static zzcx buildTextAnnotation(int tag) {
        zzct builder = new zzct();
        builder.zza(tag);

        return builder.zzb();
    }

    public static zzcx putTextAnnotationAndBuild(zzcx key, HashMap annotations, zzcx value, HashMap source, int tag) {
        annotations.put(key.annotationType(), value);

        Collections.unmodifiableMap(new HashMap(source));

        zzct builder = new zzct();
        builder.zza(tag);

        return builder.zzb();
    }

    /**
     * Codes 1 to 4 have names; any other code, including 0 and negatives, yields the string
     * "null", not a null reference. So errorName(3) is "FATAL_ERROR" and errorName(9) is "null";
     * the next three methods use the same scheme.
     */
    public static String errorName(int n) {
        switch (n) {
            default:
                return "null";
            case 1:
                return "OK";
            case 2:
                return "TRANSIENT_ERROR";
            case 3:
                return "FATAL_ERROR";
            case 4:
                return "INVALID_PAYLOAD";
        }
    }

    public static String workStateName(int n) {
        switch (n) {
            default:
                return "null";
            case 1:
                return "IDLE";
            case 2:
                return "QUEUING";
            case 3:
                return "QUEUED";
            case 4:
                return "RUNNING";
        }
    }

    public static String configErrorName(int n) {
        switch (n) {
            default:
                return "null";
            case 1:
                return "OK";
            case 2:
                return "BAD_CONFIG";
        }
    }

    public static String authErrorName(int n) {
        switch (n) {
            default:
                return "null";
            case 1:
                return "OK";
            case 2:
                return "BAD_CONFIG";
            case 3:
                return "AUTH_ERROR";
        }
    }

    /**
     * zzh.zzh runs first with the method's name, count and args, so anything it throws comes
     * before the lookup; an index outside args throws IndexOutOfBoundsException.
     */
    public static Object callEnumMethod(zzbl method, int count, List args, int index) {
        zzh.zzh(method.name(), count, args);

        return args.get(index);
    }

    /**
     * Appends to the caller's builder and returns its whole contents, so earlier text stays:
     * builder "x", value 5 and suffix "s" give "x5s".
     */
    public static String appendLongAndString(long value, String suffix, StringBuilder builder) {
        builder.append(value);
        builder.append(suffix);

        return builder.toString();
    }

    /**
     * The string is looked up through resourceComposer while composer has a group open under key,
     * and endGroup closes that group before returning.
     */
    public static String stringFromComposer(ComposerImpl composer, int key, int id, ComposerImpl resourceComposer, boolean flag) {
        composer.startGroup(key);
        String text = KClassUtils.getString(resourceComposer, id);
        composer.endGroup(flag);

        return text;
    }

    /**
     * The fragment is appended as an Object, so null gives "null"; otherwise its toString text
     * sits between prefix and suffix.
     */
    public static String concatFragment(String prefix, Fragment fragment, String suffix) {
        return new StringBuilder(prefix).append(fragment).append(suffix).toString();
    }

    /**
     * The tagged annotation is added to fileManager before build is called.
     */
    public static app.encoding.FieldDescriptor sendAnnotationResult(int tag, files.FileManager fileManager) {
        zzay builder = new zzay();
        builder.zza(tag);
        fileManager.addProperty(builder.zzb());

        return fileManager.build();
    }

    /**
     * The code goes after the message: "failed: " and 7 log "failed: 7" under tag.
     */
    public static void logWithCode(int code, String message, String tag) {
        zzdx.zzf(tag, new StringBuilder(message).append(code).toString());
    }

    /**
     * Values are boxed to Integer; if both keys are equal, secondValue overwrites firstValue.
     */
    public static void putIntPair(int firstValue, HashMap map, String firstKey, int secondValue, String secondKey) {
        map.put(firstKey, firstValue);
        map.put(secondKey, secondValue);
    }

    public static void putCurrentTime(Bundle bundle, String key) {
        bundle.putLong(key, zzv.zzD().currentTimeMillis());
    }

    public static void putAnnotationMapping(zzbc key, HashMap annotations, zzbc value, HashMap source) {
        annotations.put(key.annotationType(), value);

        Collections.unmodifiableMap(new HashMap(source));
    }

    public static void putTextAnnotationMapping(zzcx key, HashMap annotations, zzcx value, HashMap source) {
        annotations.put(key.annotationType(), value);

        Collections.unmodifiableMap(new HashMap(source));
    }

    /**
     * The value is unboxed first, so a null Long throws NullPointerException before json is
     * reached.
     */
    public static void putLongToJson(Long value, com.google.gson.d_2 json, String key) {
        json.m(value.longValue(), key);
    }

    /**
     * String.valueOf turns a null suffix into "null", while a null prefix throws
     * NullPointerException.
     */
    public static void logConcatenated(String suffix, String prefix, String tag) {
        zzdx.zzf(tag, prefix.concat(String.valueOf(suffix)));
    }

    /**
     * Retries swapping expected for null while the reference still holds expected, compared by
     * identity, and returns false once another value is in place.
     */
    public static boolean clearIfEquals(AtomicReference reference, Sentinel expected) {
        do {
            if (reference.compareAndSet(expected, null)) {
                return true;
            }
        } while (reference.get() == expected);

        return false;
    }

    /**
     * Stores value only while the reference is null and returns false when another value got there
     * first, leaving it unchanged; setErrorIfNull keeps the first Throwable the same way.
     */
    public static boolean setIfNull(AtomicReference reference, Object value) {
        do {
            if (reference.compareAndSet(null, value)) {
                return true;
            }
        } while (reference.get() == null);

        return false;
    }

    public static boolean setErrorIfNull(AtomicReference reference, Throwable throwable) {
        do {
            if (reference.compareAndSet(null, throwable)) {
                return true;
            }
        } while (reference.get() == null);

        return false;
    }

    /**
     * Places the result built from first and firstSize through composer, then returns the one
     * built from second and secondSize.
     */
    public static modifier.Modifier2 layoutWithPadding(modifier.ModifierCompanion first, float firstSize, ComposerImpl composer, modifier.ModifierCompanion second, float secondSize) {
        app.analytics4.ResponseMapper.place(composer, androidx.compose.foundation.layout.e_2.f(first, firstSize));

        return androidx.compose.foundation.layout.e_2.d(second, secondSize);
    }
}
