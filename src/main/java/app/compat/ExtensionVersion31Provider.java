/*
 * Instance wrapper around SdkCompat.getExtensionVersion31, with one shared object kept in the
 * lowercase instance field.
 */
package app.compat;

public final class ExtensionVersion31Provider {

    public int getExtensionVersion31() {
        return SdkCompat.getExtensionVersion31();
    }

    public static final ExtensionVersion31Provider instance = new ExtensionVersion31Provider();
}
