/*
 * Callback that restarts the auth flow. It builds a launch intent from the activity's current
 * intent, sets a fixed flag value, finishes the activity and starts the intent. Kind 0 passes
 * false to buildLaunchIntent and any other kind passes true; otherwise the two branches are the
 * same.
 */
package app.ui.authflow;

import android.content.Intent;

import co.landero.luzia.ui.activity.auth.AuthActivity;

import chat.ui.ChannelNameFormatter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class RestartAuthAction implements Function0 {
    public final int kind;
    public final AuthActivity activity;

    public RestartAuthAction(AuthActivity authActivity, int i) {
        this.kind = i;
        this.activity = authActivity;
    }

    @Override
    public final Object invoke() {
        if (this.kind != 0) {
            int i = AuthActivity.stability;
            AuthActivity authActivity = this.activity;
            Intent intent = ChannelNameFormatter.buildLaunchIntent(authActivity, authActivity.getIntent(), true);
            // Both branches replace any existing flags with the same value.
            intent.setFlags(268468224);
            // finish comes before startActivity, and the same finished activity object is then
            // used to start the new intent.
            authActivity.finish();
            authActivity.startActivity(intent);
            return Unit.INSTANCE;
        }
        int i2 = AuthActivity.stability;
        AuthActivity authActivity2 = this.activity;
        Intent intent2 = ChannelNameFormatter.buildLaunchIntent(authActivity2, authActivity2.getIntent(), false);
        intent2.setFlags(268468224);
        authActivity2.finish();
        authActivity2.startActivity(intent2);
        return Unit.INSTANCE;
    }
}
