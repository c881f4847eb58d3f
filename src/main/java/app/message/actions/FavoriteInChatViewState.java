/*
 * Immutable value holding one flag, showSignupModal, and marked as a ScreenMarker; equals,
 * hashCode and toString all derive from that flag alone.
 */
package app.message.actions;

import app.challenges.ScreenMarker;

public final class FavoriteInChatViewState implements ScreenMarker {
    public final boolean showSignupModal;

    public FavoriteInChatViewState(boolean showSignupModal) {
        this.showSignupModal = showSignupModal;
    }

    public final boolean equals(Object obj) {
        if(this == obj) {return true;}
        if(obj instanceof FavoriteInChatViewState){
            FavoriteInChatViewState this_ = (FavoriteInChatViewState)obj;
            // Two states are equal exactly when their flags match, so two separate objects that
            // both hold true compare equal.
            return(showSignupModal == this_.showSignupModal);
        }
        return false;
    }

    public final int hashCode(){
        return Boolean.hashCode(showSignupModal);
    }

    public final String toString() {
        return new StringBuilder("FavoriteInChatViewState(showSignupModal=").append(showSignupModal).append(")").toString();
    }
}
