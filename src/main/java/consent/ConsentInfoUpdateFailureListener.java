/*
 * Callback invoked with a ConsentFormError when updating consent information fails.
 */
package consent;

public interface ConsentInfoUpdateFailureListener {
    void onConsentInfoUpdateFailure(ConsentFormError consentFormError);
}
