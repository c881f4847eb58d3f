/*
 * Coroutine body that turns a UserPictureTypes value into the list of picture choices and pushes
 * it into the view model. create copies the input onto a fresh instance, and invoke starts that
 * instance at once. invokeSuspend builds a photo option from the profile image, an avatar option
 * from the avatar path, and a hidden option from the name. It then calls updateState with a
 * LambdaDispatcher carrying the list and the source data, without ever suspending.
 */
package profile.picture;

import continuation.Continuation2;
import coroutine.internal.SuspendLambda;
import intrinsics.CoroutineSingletons;
import kotlin.Unit;
import kotlin.collections.D_2;
import kotlin.jvm.functions.Function2;
import app.navigation.LambdaDispatcher;
import result.ResultKt;
import user.profile.UserPictureTypes;

import java.util.List;

public final class ProfileFormLoader extends SuspendLambda implements Function2 {
    public final ProfilePicSelectionViewModel repository;
    /**
     * Set by create; holds the UserPictureTypes value this run processes.
     */
    public Object input;

    public ProfileFormLoader(final ProfilePicSelectionViewModel repository, final Continuation2 continuation2) {
        super(2, continuation2);
        this.repository = repository;
    }

    @Override
    public final Continuation2 create(final Object input, final Continuation2 continuation2) {
        final ProfileFormLoader profileFormLoader = new ProfileFormLoader(this.repository, continuation2);
        profileFormLoader.input = input;
        return profileFormLoader;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        return ((ProfileFormLoader) this.create((UserPictureTypes)o, (Continuation2)o2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        final CoroutineSingletons coroutine_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine resumed with a failure, before any state is built.
        ResultKt.throwOnFailure(o);
        final UserPictureTypes userPictureTypes = (UserPictureTypes)this.input;
        final String profileImage = userPictureTypes.profileImage;
        String s = "";
        String e;
        // A null profile image becomes an empty string, so PhotoPicture always receives a non-null
        // value.
        if (profileImage == null) {
            e = "";
        }
        else {
            e = profileImage;
        }
        final PhotoPicture photoPicture = new PhotoPicture(e);
        final String profileImage2 = userPictureTypes.profileImage;
        // True only for a profile image that is non-null and non-empty. For example, null and ""
        // both give false. The flag is handed to AvatarPicture alongside the avatar path.
        final boolean b = true ^ (profileImage2 == null || profileImage2.length() == 0);
        final String avatarPath = userPictureTypes.avatarPath;
        final AvatarPicture avatarPicture = new AvatarPicture(avatarPath, b);
        final String name = userPictureTypes.name;
        // A null name becomes an empty string for HiddenPicture.
        if (name != null) {
            s = name;
        }
        // The list order is fixed: photo, then avatar, then hidden.
        final List<PictureItem> k = D_2.k(new PictureItem[] { photoPicture, avatarPicture, new HiddenPicture(s) });
        final ProfilePicSelectionViewModel repository = this.repository;
        repository.updateState(new LambdaDispatcher(repository, k, userPictureTypes, 11));
        return Unit.INSTANCE;
    }
}
