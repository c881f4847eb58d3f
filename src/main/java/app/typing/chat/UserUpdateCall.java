/*
 * A two-argument suspend lambda that calls updateUser with the captured User on the ChatChannel
 * given as its first argument, and returns that call's result. create keeps the first argument in
 * scope, and invokeSuspend casts it back to ChatChannel.
 */
package app.typing.chat;

import app.channel.ChatChannel;
import io.getstream.chat.android.models.User;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class UserUpdateCall extends SuspendLambda implements Function2 {

    public Object scope;

    public final User user;

    public UserUpdateCall(final User u, final Continuation completion) {
        super(2, completion);

        this.user = u;
    }

    @Override
    public final Continuation create(Object result, Continuation completion) {
        final UserUpdateCall call = new UserUpdateCall(this.user, completion);

        call.scope = result;

        return call;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        final UserUpdateCall call = (UserUpdateCall) this.create(p1, (Continuation) p2);

        final Unit unit = Unit.INSTANCE;

        return call.invokeSuspend(unit);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows a failed resume result, so updateUser is only called on a successful start.
        ResultKt.throwOnFailure(result);

        final ChatChannel cli = (ChatChannel) this.scope;

        return cli.updateUser(this.user);
    }
}
