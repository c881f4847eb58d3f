/*
 * Immutable holder for the message text of a consent-form error.
 */
package consent;

public final class ConsentFormError {
    // error message.
    public final String message;

    public ConsentFormError(String message) {
        this.message = message;
    }
}
