/*
 * A Function0 that runs the dismiss callback and then opens the platform's application-details
 * settings screen for this app's own package. All three kind branches do the same work, so the
 * stored kind does not change the outcome.
 */
package app.pinned;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class OpenAppSettings implements Function0 {
    public final Function0 $onDismiss;
    public final int kind;
    public final Context $context;

    public OpenAppSettings(Function0 function0, Context context, int i) {
        this.kind = i;
        this.$onDismiss = function0;
        this.$context = context;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                // The callback runs before startActivity, so it has already run if starting the
                // activity then throws, for example when no activity handles the action.
                this.$onDismiss.invoke();
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                Context context = this.$context;
                // The package scheme with the app's own package name as the scheme-specific part
                // is how the details action selects which app to show.
                intent.setData(Uri.fromParts("package", context.getPackageName(), null));
                context.startActivity(intent);
                return Unit.INSTANCE;
            }
            case 1: {
                this.$onDismiss.invoke();
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                Context context = this.$context;
                intent.setData(Uri.fromParts("package", context.getPackageName(), null));
                context.startActivity(intent);
                return Unit.INSTANCE;
            }
            default: {
                this.$onDismiss.invoke();
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                Context context = this.$context;
                intent.setData(Uri.fromParts("package", context.getPackageName(), null));
                context.startActivity(intent);
                return Unit.INSTANCE;
            }
        }
    }
}
