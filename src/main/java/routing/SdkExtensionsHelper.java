/*
 * Thin static wrappers over Android SDK extension and media route discovery calls.
 */
package routing;

import android.media.RouteDiscoveryPreference;
import android.os.Build;
import android.os.ext.SdkExtensions;


/**
 * Static helpers around SdkExtensions and RouteDiscoveryPreference.
 */
public abstract class SdkExtensionsHelper {

    public static int getSdkExtensionVersion() {
        // Returns the SDK extension version for the R platform release.
        return SdkExtensions.getExtensionVersion(Build.VERSION_CODES.R);
    }

    public static RouteDiscoveryPreference.Builder createRouteDiscoveryBuilder(java.util.List<String> preferredFeatures) {
        // The false argument is the builder's active-scan flag, so discovery built from it
        // requests passive scanning.
        return new RouteDiscoveryPreference.Builder(preferredFeatures, false);
    }

    public static void noOp() {
    }

    public static void buildPreference(RouteDiscoveryPreference.Builder builder) {
        builder.build();
    }
}
