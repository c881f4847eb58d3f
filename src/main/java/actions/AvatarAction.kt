/*
 * Only one concrete action is shown, Dismiss, nested in a sealed subtype so a when over
 * DismissAction needs no else branch.
 */
package actions

/**
 * What the generate-avatar screen (app.profile.avatar.ProfileAvatarViewModel) is asked: the
 * screen opened (app.profile.avatar.OnCreateEvent) or it is closed ([DismissAction.Dismiss]).
 */
abstract class AvatarAction {
    sealed class DismissAction : AvatarAction() {
        data object Dismiss : DismissAction()
    }
}
