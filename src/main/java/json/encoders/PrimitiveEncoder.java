package json.encoders;

import java.io.IOException;

/**
 * Value encoder selected by {@link #type}: 0 writes a String, any other value writes a Boolean.
 */
public final class PrimitiveEncoder implements uj.e_2 {
    public final int type;

    public PrimitiveEncoder(int type) {
        this.type = type;
    }

    @Override
    public final void encode(Object o, Object context) throws IOException {
        // Type 0 expects a String. Every other type casts to Boolean, so any other value class
        // throws ClassCastException.
        switch (type) {
            case 0:
                ((uj.f_2) context).add((String) o);
                return;
            default:
                ((uj.f_2) context).add(((Boolean) o).booleanValue());
                return;
        }
    }
}
