/*
 * Collects per-class encoders in two maps: objectEncoders, whose output JsonValueWriter wraps in
 * braces, and valueEncoders, which write one bare value. String, Boolean and Date start out as
 * value encoders. Each registration removes the class from the other map, so a class sits in at
 * most one of them.
 */
package json.encoders;

import java.util.Date;
import java.util.HashMap;

public final class JsonDataEncoderBuilder implements vj.b_2 {
    public static final MapEntryEncoder FALLBACK_ENCODER = new MapEntryEncoder(0);
    public static final PrimitiveEncoder STRING_ENCODER = new PrimitiveEncoder(0);
    public static final PrimitiveEncoder BOOLEAN_ENCODER = new PrimitiveEncoder(1);
    public static final DateEncoder DATE_ENCODER = new DateEncoder();

    public final HashMap objectEncoders = new HashMap<>();
    public final HashMap valueEncoders = new HashMap<>();
    /**
     * Type 0 throws EncodingException for any class that has no encoder.
     */
    public final MapEntryEncoder fallbackEncoder = FALLBACK_ENCODER;
    public boolean ignoreNullValues = false;

    public JsonDataEncoderBuilder() {
        valueEncoders.put(String.class, STRING_ENCODER);
        objectEncoders.remove(String.class);
        valueEncoders.put(Boolean.class, BOOLEAN_ENCODER);
        objectEncoders.remove(Boolean.class);
        valueEncoders.put(Date.class, DATE_ENCODER);
        objectEncoders.remove(Date.class);
    }

    @Override
    public final vj.b_2 registerEncoder(final Class clazz, final uj.c_2 encoder) {
        // Replaces any earlier encoder for the same exact class, including the built-in String,
        // Boolean and Date ones.
        objectEncoders.put(clazz, encoder);
        valueEncoders.remove(clazz);
        return this;
    }
}
