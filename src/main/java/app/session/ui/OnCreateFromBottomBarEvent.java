/*
 * UI action that records whether the screen was opened from the bottom bar, with value equality on
 * that one boolean. Two instances are equal exactly when their flags match, and the hash comes
 * from Boolean.hashCode, so equal instances hash alike.
 */
package app.session.ui;

import app.ui.action.UiAction;

public final class OnCreateFromBottomBarEvent implements UiAction {
    public final boolean comingFromBottomBar;

    public OnCreateFromBottomBarEvent(boolean bl) {
        this.comingFromBottomBar = bl;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof OnCreateFromBottomBarEvent)) {
            return false;
        }
        OnCreateFromBottomBarEvent other = (OnCreateFromBottomBarEvent)object;
        return this.comingFromBottomBar == other.comingFromBottomBar;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.comingFromBottomBar);
    }

    @Override
    public final String toString() {
        // Prints as OnCreate(comingFromBottomBar=true) or OnCreate(comingFromBottomBar=false).
        return "OnCreate(comingFromBottomBar=" + this.comingFromBottomBar + ")";
    }
}
