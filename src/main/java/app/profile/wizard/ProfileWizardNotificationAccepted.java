/*
 * Defines the onboarding_notification_continue_tap analytics event, shared through INSTANCE.
 * equals checks only the type, so the constructor name is ignored, and hashCode is fixed. toString
 * returns ProfileWizardV2NotificationAccepted.
 */
package app.profile.wizard;

import events.AnalyticsEvent;

public final class ProfileWizardNotificationAccepted extends AnalyticsEvent {
    public static final ProfileWizardNotificationAccepted INSTANCE = new ProfileWizardNotificationAccepted("onboarding_notification_continue_tap");

    public ProfileWizardNotificationAccepted(String str) {
        super(str);
    }

    @Override
    public boolean equals(Object obj) {
        return this == obj || obj instanceof ProfileWizardNotificationAccepted;
    }

    @Override
    public int hashCode() {
        return -1238155035;
    }

    @Override
    public String toString() {
        return "ProfileWizardV2NotificationAccepted";
    }
}
