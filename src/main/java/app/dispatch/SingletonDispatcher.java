/*
 * Maps a mode number fixed at construction to one singleton event and passes that event to a
 * callback each time invoke runs, returning Unit.INSTANCE. The events cover back and home
 * navigation, response-style controls, menu dismiss, confirm and skip, and persona, profile and
 * onboarding clicks. Several modes share an event, and the callback receives only the event, so it
 * cannot tell those modes apart.
 */
package app.dispatch;

import chatmenu.MenuConfirmed;
import chatmenu.MenuDismissed;
import chatmenu.MenuSkipped;

import home.HomeClicked;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import onboarding.OnboardingClosed;
import onboarding.OnboardingFinished;
import onboarding.OnboardingHelpClicked;
import onboarding.OnboardingNextClicked;
import onboarding.OnboardingPreviousClicked;
import onboarding.OnboardingRetried;
import onboarding.OnboardingSkipped;
import onboarding.OnboardingStarted;

import persona.PersonaDeleteClicked;
import persona.PersonaEditClicked;
import persona.PersonaShareClicked;

import profile.ProfileAvatarClicked;
import profile.ProfileBackClicked;
import profile.ProfileBioClicked;
import profile.ProfileCloseClicked;
import profile.ProfileNameClicked;
import profile.ProfileSettingsClicked;

import responsestyles.OnBackClicked;
import responsestyles.OnCloseClicked;
import responsestyles.OnResetClicked;
import app.chat.ui3.OnResponseStylesClicked;
import responsestyles.OnSaveClicked;

public final class SingletonDispatcher implements Function0 {
    /**
     * Receives the chosen event and is called exactly once per invoke.
     */
    public final Function1 callback;
    /**
     * Values 0 to 28 select specific events; anything else, negative values included, dispatches
     * OnboardingHelpClicked.
     */
    public final int mode;

    public SingletonDispatcher(int i, Function1 function1) {
        this.mode = i;
        this.callback = function1;
    }

    @Override
    public final Object invoke() {
        int i = this.mode;
        Object obj = Unit.INSTANCE;
        switch (i) {
            case 0:
                // Mode 0 sends BackAction, the one event here that comes from this package rather
                // than an import.
                this.callback.invoke(BackAction.INSTANCE);
                return obj;
            case 1:
                this.callback.invoke(HomeClicked.INSTANCE);
                return obj;
            case 2:
                // Modes 2 to 6 send the response-style events; mode 6's event comes from a
                // different package than the other four.
                this.callback.invoke(OnCloseClicked.INSTANCE);
                return obj;
            case 3:
                this.callback.invoke(OnBackClicked.INSTANCE);
                return obj;
            case 4:
                this.callback.invoke(OnSaveClicked.INSTANCE);
                return obj;
            case 5:
                this.callback.invoke(OnResetClicked.INSTANCE);
                return obj;
            case 6:
                this.callback.invoke(OnResponseStylesClicked.INSTANCE);
                return obj;
            case 7:
                // Modes 7, 8 and 9 all send MenuDismissed, so the callback sees the same event
                // from each.
                this.callback.invoke(MenuDismissed.INSTANCE);
                return obj;
            case 8:
                this.callback.invoke(MenuDismissed.INSTANCE);
                return obj;
            case 9:
                this.callback.invoke(MenuDismissed.INSTANCE);
                return obj;
            case 10:
                // Modes 10 and 11 both send MenuConfirmed.
                this.callback.invoke(MenuConfirmed.INSTANCE);
                return obj;
            case 11:
                this.callback.invoke(MenuConfirmed.INSTANCE);
                return obj;
            case 12:
                // Mode 12 is the only source of MenuSkipped.
                this.callback.invoke(MenuSkipped.INSTANCE);
                return obj;
            case 13:
                // Modes 13 to 15 send the persona edit, share and delete events, in that order.
                this.callback.invoke(PersonaEditClicked.INSTANCE);
                return obj;
            case 14:
                this.callback.invoke(PersonaShareClicked.INSTANCE);
                return obj;
            case 15:
                this.callback.invoke(PersonaDeleteClicked.INSTANCE);
                return obj;
            case 16:
                // Modes 16 to 21 send the profile events, one distinct event each.
                this.callback.invoke(ProfileAvatarClicked.INSTANCE);
                return obj;
            case 17:
                this.callback.invoke(ProfileBioClicked.INSTANCE);
                return obj;
            case 18:
                this.callback.invoke(ProfileSettingsClicked.INSTANCE);
                return obj;
            case 19:
                this.callback.invoke(ProfileNameClicked.INSTANCE);
                return obj;
            case 20:
                this.callback.invoke(ProfileCloseClicked.INSTANCE);
                return obj;
            case 21:
                this.callback.invoke(ProfileBackClicked.INSTANCE);
                return obj;
            case 22:
                // Modes 22 to 28 send onboarding events; the last of the group, help, sits in the
                // default branch rather than at 29.
                this.callback.invoke(OnboardingStarted.INSTANCE);
                return obj;
            case 23:
                this.callback.invoke(OnboardingSkipped.INSTANCE);
                return obj;
            case 24:
                this.callback.invoke(OnboardingNextClicked.INSTANCE);
                return obj;
            case 25:
                this.callback.invoke(OnboardingPreviousClicked.INSTANCE);
                return obj;
            case 26:
                this.callback.invoke(OnboardingFinished.INSTANCE);
                return obj;
            case 27:
                this.callback.invoke(OnboardingClosed.INSTANCE);
                return obj;
            case 28:
                this.callback.invoke(OnboardingRetried.INSTANCE);
                return obj;
            default:
                this.callback.invoke(OnboardingHelpClicked.INSTANCE);
                return obj;
        }
    }
}
