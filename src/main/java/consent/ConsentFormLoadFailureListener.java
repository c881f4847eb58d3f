/*
 * Callback invoked with a ConsentFormError when a consent form fails to load.
 */
package consent;

public interface ConsentFormLoadFailureListener {
    void onConsentFormLoadFailure(ConsentFormError consentFormError);
}
