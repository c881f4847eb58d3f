/*
 * Instance wrapper that forwards to SdkCompat's static lookup for extension id 1000000, with one
 * shared object kept in INSTANCE.
 */
package app.compat;

public final class ExtensionVersion1000000Provider {

    public int getExtensionVersion1000000() {
        // Adds no logic of its own, so it returns exactly what SdkCompat returns.
        return SdkCompat.getExtensionVersion1000000();
    }

    public static final ExtensionVersion1000000Provider INSTANCE =
            new ExtensionVersion1000000Provider();
}
