/*
 * Callback that receives two strings at once; handlePushMessage takes one.
 */
package app.notifications2;

public interface StringPairCallback {
    void onStringPair(String first, String second);
}
