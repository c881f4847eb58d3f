/*
 * Callback with no arguments, invoked once consent information has been updated.
 */
package consent;

public interface ConsentInfoUpdateSuccessListener {
    void onConsentInfoUpdateSuccess();
}
