/*
 * Streams a Java object graph to JSON through Android's JsonWriter, choosing a form from each
 * object's runtime type. encodeValue tests in a fixed order: null, Number, arrays, Collection,
 * Map, a registered object encoder, a registered value encoder, Enum, and finally the fallback
 * encoder. Encoders receive this writer as their context and call back into the add methods, which
 * write a name and recurse through encodeField and encodeValue, so the nesting of the output
 * follows the object's structure. Output goes to the wrapped Writer as the calls are made.
 */
package json.encoders;

import android.util.Base64;
import android.util.JsonWriter;

import com.google.firebase.encoders.EncodingException;

import java.io.IOException;
import java.io.Writer;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class JsonValueWriter implements uj.d_2, uj.f_2 {
    public final JsonWriter writer;
    public final HashMap objectEncoders;
    public final HashMap valueEncoders;
    public final MapEntryEncoder fallbackEncoder;
    public final boolean ignoreNullValues;
    public final boolean open;

    public JsonValueWriter(final Writer writer, final HashMap objectEncoders, final HashMap valueEncoders, final MapEntryEncoder fallbackEncoder, final boolean ignoreNullValues) {
        this.open = true;
        // Wraps the caller's Writer. The encoder maps are kept by reference, so later changes to
        // them are seen by this writer.
        this.writer = new JsonWriter(writer);
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.fallbackEncoder = fallbackEncoder;
        this.ignoreNullValues = ignoreNullValues;
    }

    /**
     * Returns this so calls can be chained. Example: new int[]{1, 2} becomes [1,2], a List of "a"
     * and null becomes ["a",null], and a Map {"k": 3} becomes {"k":3}.
     */
    public final JsonValueWriter encodeValue(Object obj) throws IOException {
        JsonWriter w = this.writer;
        if (obj == null) {
            w.nullValue();
        } else if (obj instanceof Number) {
            // Numbers are tested before any registered encoder, so an encoder registered for
            // Integer or another Number class is never used.
            w.value((Number) obj);
        } else if (obj.getClass().isArray()) {
            if (obj instanceof byte[]) {
                byte[] arr = (byte[]) obj;
                ensureOpen();
                // A byte array becomes one Base64 string rather than a JSON array. Flag 2 is
                // Base64.NO_WRAP, so the string contains no line breaks.
                w.value(Base64.encodeToString(arr, 2));
            } else {
                // Every other array becomes a JSON array. The primitive element types get their
                // own loops because a primitive array cannot be cast to Object[].
                w.beginArray();
                if (obj instanceof int[]) {
                    int[] numbers = (int[]) obj;
                    int length = numbers.length;

                    for (int i = 0; i < length; ++i) {
                        int n = numbers[i];
                        w.value(n);
                    }
                } else if (obj instanceof long[]) {
                    long[] numbers = (long[]) obj;
                    int length = numbers.length;

                    for (int i = 0; i < length; ++i) {
                        long n = numbers[i];
                        ensureOpen();
                        w.value(n);
                    }
                } else if (obj instanceof double[]) {
                    double[] numbers = (double[]) obj;
                    int length = numbers.length;

                    for (int i = 0; i < length; ++i) {
                        double n = numbers[i];
                        w.value(n);
                    }
                } else if (obj instanceof boolean[]) {
                    boolean[] array = (boolean[]) obj;
                    int length = array.length;

                    for (int i = 0; i < length; ++i) {
                        boolean n = array[i];
                        w.value(n);
                    }
                } else if (obj instanceof Number[]) {
                    Number[] array = (Number[]) obj;
                    int length = array.length;

                    for (int i = 0; i < length; ++i) {
                        Number n = array[i];
                        this.encodeValue(n);
                    }
                } else {
                    // Any remaining array holds objects, so this cast holds. Each element
                    // recurses, which lets the branches above handle nested arrays and null
                    // elements.
                    Object[] array = (Object[]) obj;
                    int length = array.length;

                    for (int i = 0; i < length; ++i) {
                        Object n = array[i];
                        this.encodeValue(n);
                    }
                }

                w.endArray();
            }
        } else if (obj instanceof Collection) {
            // Collections are tested before the encoder maps, so a registered encoder for a List
            // or Set class is never reached. Elements are written in iteration order.
            Collection<?> coll = (Collection<?>) obj;
            w.beginArray();
            Iterator<?> it = coll.iterator();

            while (it.hasNext()) {
                Object elem = it.next();
                this.encodeValue(elem);
            }

            w.endArray();
        } else if (obj instanceof Map) {
            Map<?, ?> map = (Map<?, ?>) obj;
            // Keys must be Strings. A key of 1 raises ClassCastException, which is rethrown as
            // EncodingException naming the key and its class. Each entry goes through encodeField,
            // so ignoreNullValues can drop entries whose value is null.
            w.beginObject();
            for (Map.Entry<?, ?> entry : map.entrySet()) {
                Object key = entry.getKey();

                try {
                    String name = (String) key;
                    Object value = entry.getValue();
                    this.encodeField(value, name);
                } catch (ClassCastException cce) {
                    throw new EncodingException(String.format("Only String keys are currently supported in maps, got %s of type %s instead.", key, key.getClass()), cce);
                }
            }
            w.endObject();
        } else {
            Class<?> klass = obj.getClass();
            // The lookup uses the exact runtime class, so an encoder registered for a superclass
            // or interface does not match its subclasses.
            uj.c_2 objectEncoder = (uj.c_2) this.objectEncoders.get(klass);
            if (objectEncoder != null) {
                // Object encoders only add fields; the braces around their output are written
                // here.
                w.beginObject();
                objectEncoder.encode(obj, this);
                w.endObject();
            } else {
                Class<?> klass2 = obj.getClass();
                uj.e_2 structEncoder = (uj.e_2) this.valueEncoders.get(klass2);
                if (structEncoder != null) {
                    // A value encoder writes a single bare value with no braces, as
                    // PrimitiveEncoder does through add(String) or add(boolean).
                    structEncoder.encode(obj, this);
                } else if (obj instanceof Enum) {
                    String name;
                    // An enum reaches this point only when no encoder is registered for it. One
                    // that implements IntValued is written as its number, and any other as its
                    // constant name.
                    if (obj instanceof IntValued) {
                        int value = ((IntValued) obj).intValue();
                        ensureOpen();
                        w.value(value);
                    } else {
                        name = ((Enum<?>) obj).name();
                        ensureOpen();
                        w.value(name);
                    }
                } else {
                    // Everything else goes to fallbackEncoder inside braces. With MapEntryEncoder
                    // type 0 this throws EncodingException after the opening brace has already
                    // been written.
                    w.beginObject();
                    this.fallbackEncoder.encode(obj, this);
                    w.endObject();
                }
            }
        }
        return this;
    }

    /**
     * When ignoreNullValues is set, a null value writes neither name nor value; otherwise the name
     * is written followed by null. Example: field "a" holding null writes nothing in the first
     * case and "a":null in the second.
     */
    public final JsonValueWriter encodeField(Object value, String fieldName) throws IOException {
        if (this.ignoreNullValues) {
            if (value == null) {
                return this;
            } else {
                ensureOpen();
                this.writer.name(fieldName);
                return this.encodeValue(value);
            }
        } else {
            ensureOpen();
            this.writer.name(fieldName);
            return value == null ? this.encodeValue(value) : this.encodeValue(value);
        }
    }

    @Override
    public final uj.d_2 add(uj.b_2 field, Object value) throws IOException {
        // Uses the field's a string as the JSON name and goes through encodeField, so the null
        // rule applies to object values.
        this.encodeField(value, field.a);
        return this;
    }

    @Override
    public final uj.d_2 add(uj.b_2 field, int value) throws IOException {
        // The primitive overloads write the name and the value directly. A primitive cannot be
        // null, so ignoreNullValues never applies to them.
        String name = field.a;
        ensureOpen();
        this.writer.name(name);
        ensureOpen();
        this.writer.value(value);
        return this;
    }

    @Override
    public final uj.d_2 add(uj.b_2 field, long value) throws IOException {
        String name = field.a;
        ensureOpen();
        this.writer.name(name);
        ensureOpen();
        this.writer.value(value);
        return this;
    }

    @Override
    public final uj.d_2 add(uj.b_2 field, double value) throws IOException {
        String name = field.a;
        ensureOpen();
        this.writer.name(name);
        ensureOpen();
        this.writer.value(value);
        return this;
    }

    @Override
    public final uj.d_2 add(uj.b_2 field, boolean value) throws IOException {
        String name = field.a;
        ensureOpen();
        this.writer.name(name);
        ensureOpen();
        this.writer.value(value);
        return this;
    }

    /**
     * Throws IllegalStateException when open is false, so a write that calls this first fails
     * before it reaches the JsonWriter.
     */
    public final void ensureOpen() {
        if (!this.open) {
            throw new IllegalStateException("Parent context used since this context was created. Cannot use this context anymore.");
        }
    }

    @Override
    public final uj.f_2 add(String value) throws IOException {
        // Writes a bare value with no name, for value encoders. Inside an object a name must
        // already have been written, or JsonWriter rejects the value.
        this.ensureOpen();
        this.writer.value(value);
        return this;
    }

    @Override
    public final uj.f_2 add(boolean value) throws IOException {
        this.ensureOpen();
        this.writer.value(value);
        return this;
    }
}
