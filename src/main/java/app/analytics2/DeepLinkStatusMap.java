/*
 * Lookup table for switching on AppsFlyer deep link statuses. It is indexed by each status's
 * ordinal and gives NOT_FOUND 1, ERROR 2 and FOUND 3. Any other slot stays 0.
 */
package app.analytics2;

import com.appsflyer.deeplink.DeepLinkResult;

/* Switch table from AppsFlyer deep link result statuses to case indices */
public abstract class DeepLinkStatusMap {
    public static final int[] $SwitchMap$com$appsflyer$deeplink$DeepLinkResult$Status;

    static {
        // Sizing the array from the runtime enum means a status the table does not name still gets
        // a slot, which reads as 0 and selects the default case.
        int[] ordinals = new int[DeepLinkResult.Status.values().length];
        try {
            ordinals[DeepLinkResult.Status.NOT_FOUND.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[DeepLinkResult.Status.ERROR.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[DeepLinkResult.Status.FOUND.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$appsflyer$deeplink$DeepLinkResult$Status = ordinals;
    }
}
