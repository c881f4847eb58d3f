/*
 * Maps a MessageEntity to a FavoriteUiModel, filling in the personality name and avatar from the
 * view model's personality flow as it stands when the code runs. create copies the entity into a
 * new coroutine bound to the same view model, and invoke runs that coroutine at once.
 * invokeSuspend never suspends and returns the model directly.
 */
package app.favorites;

import app.message.MessageEntity;

import app.resource.Resource;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import personality.PersonalityModel;

public final class ViewModelEventCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object event;
    /**
     * The view model is shared by every coroutine that create makes, so each one reads the same
     * personality flow.
     */
    public final FavoritesViewModel viewModel;

    public ViewModelEventCoroutine(FavoritesViewModel viewModel, Continuation completion) {
        super(2, completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        ViewModelEventCoroutine coroutine = new ViewModelEventCoroutine(this.viewModel, completion);
        coroutine.event = value;
        return coroutine;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        // The value is cast to MessageEntity here, so a non-entity input fails before create runs.
        return ((ViewModelEventCoroutine) create((MessageEntity) value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        MessageEntity message = (MessageEntity) this.event;
        long messageId = message.getMessageId();
        FavoritesViewModel model = this.viewModel;
        PersonalityModel personality = (PersonalityModel) model.getPersonalityFlow().getValue();
        Resource avatar = null;
        // A null personality or a null name both give an empty name, never null.
        String name = personality != null ? personality.getName() : null;
        if (name == null) {
            name = "";
        }
        // Only AI messages get an avatar. Other messages, and AI messages when the flow holds
        // null, keep avatar as null.
        if (message.isAi()) {
            // The flow is read a second time here, so the avatar reflects the value at this read,
            // which can differ from the one the name came from.
            PersonalityModel current = (PersonalityModel) model.getPersonalityFlow().getValue();
            if (current != null) {
                avatar = current.getAvatar();
            }
        }
        return new FavoriteUiModel(messageId, avatar, name, message.getText(), message.getTimeStamp());
    }
}
