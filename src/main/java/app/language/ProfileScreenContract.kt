/*
 * Inputs extend BaseNavigationState and outputs extend AbstractViewState. Every one is a data
 * object, so it has no arguments and exists as a single shared instance. A view model or screen
 * can therefore match it by type in a when, and its toString is just its name, which keeps logs
 * readable. Adding a case means adding one more object of the right parent type here.
 */
package app.language

// Actions of the profile screens (own profile: ProfileViewModel; another user's profile:
// app.externaluser.ExternalUserProfileViewModel) and the one-off events they send back.

/** Own profile: check the account again (full users go on to add a school, others to sign-up). */
data object RetryAction : BaseNavigationState()

data object OnDorreRelClick : BaseNavigationState()

data object OnSettingsClick : BaseNavigationState()

data object OnShareClick : BaseNavigationState()

data object OnAddSchoolClick : BaseNavigationState()

data object OnBackClick : BaseNavigationState()

data object OnEditProfileClick : BaseNavigationState()

data object OnEditUsernameClick : BaseNavigationState()

/** Own profile: start following the signed-in user's profile. */
data object LoadProfile : BaseNavigationState()

data object OnProfileViewed : BaseNavigationState()

data object OnScreenShown : BaseNavigationState()

data object OnDismiss : BaseNavigationState()

data object OnResume : BaseNavigationState()

data object OnProfileImageClick : BaseNavigationState()

data object OnVerifyIdentityClick : BaseNavigationState()

/** Another user's profile: report the user. */
data object EmitProfileRequested : BaseNavigationState()

/** Another user's profile: unblock the user and load the profile again. */
data object ProfileLoadRequested : BaseNavigationState()

/** Another user's profile: reload it. */
data object RefreshRequested : BaseNavigationState()

/** Another user's profile: open (or create) the direct chat with the user. */
data object FetchRequested : BaseNavigationState()

/** Another user's profile: copy the username. */
data object CopyUsernameRequested : BaseNavigationState()

/**
 * From here on the objects go from the view models to the screen rather than from the screen to
 * the view models.
 */
data object NavigateToDorreRel : AbstractViewState()

data object NavigateToSettings : AbstractViewState()

data object NavigateToShare : AbstractViewState()

data object NavigateBack : AbstractViewState()

data object NavigateToEditProfile : AbstractViewState()

data object NavigateToEditUsername : AbstractViewState()

data object NavigateToIdVerification : AbstractViewState()

/**
 * This and NavigateToSignUp are the two results of RetryAction, picked by whether the account is a
 * full user.
 */
data object NavigateToAddSchool : AbstractViewState()

data object NavigateToSignUp : AbstractViewState()

/** The shown profile should be loaded again. */
data object RefreshEvent : AbstractViewState()

/** The username was copied: the screen puts it on the clipboard and says so. */
data object UsernameCopiedEvent : AbstractViewState()
