/*
 * Defines the edit_picture analytics event as a shared INSTANCE. Any two EditPicture objects
 * compare equal by type alone, which matches the constant hashCode.
 */
package app.profile.wizard;

import events.AnalyticsEvent;

public final class EditPicture extends AnalyticsEvent {
    public static final EditPicture INSTANCE = new EditPicture("edit_picture");

    public EditPicture(String str) {
        super(str);
    }

    @Override
    public boolean equals(Object obj) {
        return this == obj || obj instanceof EditPicture;
    }

    @Override
    public int hashCode() {
        return 848563607;
    }

    @Override
    public String toString() {
        return "EditPicture";
    }
}
