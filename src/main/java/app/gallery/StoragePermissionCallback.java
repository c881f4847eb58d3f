/*
 * Result callback for a WRITE_EXTERNAL_STORAGE permission request. A true result sets
 * grantedState. A false result sets permanentlyDeniedState only when androidx.core.app.b_2.d
 * returns false for the activity and that permission. Both variant branches run the same steps, so
 * variant does not change the outcome.
 */
package app.gallery;

import T0.c0_2;

import android.app.Activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class StoragePermissionCallback implements Function1 {
    public final Activity activity;
    public final c0_2 permanentlyDeniedState;
    public final c0_2 grantedState;
    public final int variant;

    public StoragePermissionCallback(Activity activity, c0_2 permanentlyDeniedState, c0_2 grantedState, int i) {
        this.variant = i;
        this.activity = activity;
        this.permanentlyDeniedState = permanentlyDeniedState;
        this.grantedState = grantedState;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                boolean granted = ((Boolean) obj).booleanValue();
                if (granted) {
                    this.grantedState.setValue(Boolean.TRUE);
                } else if (!androidx.core.app.b_2.d(this.activity, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                    // Neither state is reset to false here, so once set, each stays true until
                    // other code changes it.
                    this.permanentlyDeniedState.setValue(Boolean.TRUE);
                }
                return Unit.INSTANCE;
            default:
                boolean granted2 = ((Boolean) obj).booleanValue();
                if (granted2) {
                    this.grantedState.setValue(Boolean.TRUE);
                } else if (!androidx.core.app.b_2.d(this.activity, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                    this.permanentlyDeniedState.setValue(Boolean.TRUE);
                }
                return Unit.INSTANCE;
        }
    }
}
