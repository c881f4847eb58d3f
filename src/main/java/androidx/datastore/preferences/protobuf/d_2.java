/*
 * Finishes a toString by appending a boolean and a suffix to the caller's builder, which is
 * changed in place, then returns the builder's whole content.
 */
package androidx.datastore.preferences.protobuf;

/**
 * Shared helpers the app's toString methods call.
 */
public final class d_2 {
    private d_2() {
    }

    /** Appends the flag and the suffix to the builder and returns the whole text. */
    public static String p(StringBuilder builder, boolean value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }
}
