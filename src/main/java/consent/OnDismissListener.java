/*
 * Callback with no arguments, invoked once a consent form has been dismissed.
 */
package consent;

public interface OnDismissListener {
    void onDismissed();
}
