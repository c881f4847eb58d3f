/*
 * Builds a ResolvedChannel from a UserProfile, a channel id and an optional channel name without
 * ever suspending. invoke copies the three inputs into a fresh coroutine and runs invokeSuspend at
 * once. invokeSuspend fills in defaults for the null name and display name and then constructs the
 * result.
 */
package app.chat5;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function4;
import kotlin.text.D_2;

import user.profile.ResolvedChannel;
import user.profile.UserProfile;

public final class ResolveChannelCoroutine extends SuspendLambda implements Function4 {
    public String channelId;
    public String channelName;
    public UserProfile config;

    @Override
    public final Object invoke(Object profile, Object id, Object name, Object completion) {
        // Arity 4 covers the three inputs plus the completion continuation.
        ResolveChannelCoroutine coroutine = new ResolveChannelCoroutine(4, (Continuation) completion);
        coroutine.config = (UserProfile) profile;
        coroutine.channelId = (String) id;
        coroutine.channelName = (String) name;
        return coroutine.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        UserProfile profile = this.config;
        String id = this.channelId;
        String name = this.channelName;
        // With no channel name, the profile's avatarUrl is used in its place, so the name can
        // still be null if both are null.
        if (name == null) {
            name = profile.avatarUrl;
        }
        String displayName = profile.displayName;
        // A null display name becomes "", so D_2.A always receives a non-null string.
        if (displayName == null) {
            displayName = "";
        }
        return new ResolvedChannel(name, id, D_2.A(1, displayName), profile.avatarState);
    }

    public ResolveChannelCoroutine(int arity, Continuation completion) {
        super(arity, completion);
    }
}
