/*
 * A consent form that can be shown over an Activity and reports its dismissal to the given
 * listener.
 */
package consent;

import android.app.Activity;

public interface ConsentForm {
    void show(Activity activity, OnDismissListener listener);
}
