package json.encoders;

import com.google.firebase.encoders.EncodingException;

import java.io.IOException;
import java.util.Map;

/**
 * Object encoder selected by {@link #type}: 1 writes a map entry's key and value,
 * any other value fails because no encoder is known for the object's type.
 */
public final class MapEntryEncoder implements uj.c_2 {
    public final int type;

    public MapEntryEncoder(int type) {
        this.type = type;
    }

    @Override
    public final void encode(Object value, Object context) throws IOException {
        // Type 0 and every type other than 1 fail alike. Only type 1 writes anything.
        switch (type) {
            case 0:
                // A null value throws NullPointerException here instead of EncodingException.
                throw new EncodingException("Couldn't find encoder for type " + value.getClass().getCanonicalName());
            case 1: {
                // Throws ClassCastException unless value is a Map.Entry and context a uj.d_2. The
                // key field is written before the value field.
                Map.Entry entry = (Map.Entry) value;
                uj.d_2 entryContext = (uj.d_2) context;
                Object key = entry.getKey();
                entryContext.add(xj.f_2.g, key);
                entryContext.add(xj.f_2.h, entry.getValue());
                return;
            }
            default:
                throw new EncodingException("Couldn't find encoder for type " + value.getClass().getCanonicalName());
        }
    }
}
