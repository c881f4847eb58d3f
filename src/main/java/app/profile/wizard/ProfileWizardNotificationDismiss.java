/*
 * Defines the onboarding_notification_dismiss_tap analytics event as INSTANCE. Any two
 * ProfileWizardNotificationDismiss objects compare equal and share one constant hash. toString
 * returns ProfileWizardV2NotificationDismiss.
 */
package app.profile.wizard;

import events.AnalyticsEvent;

public final class ProfileWizardNotificationDismiss extends AnalyticsEvent {
    public static final ProfileWizardNotificationDismiss INSTANCE = new ProfileWizardNotificationDismiss("onboarding_notification_dismiss_tap");

    public ProfileWizardNotificationDismiss(String str) {
        super(str);
    }

    @Override
    public boolean equals(Object obj) {
        return this == obj || obj instanceof ProfileWizardNotificationDismiss;
    }

    @Override
    public int hashCode() {
        return 1978069388;
    }

    @Override
    public String toString() {
        return "ProfileWizardV2NotificationDismiss";
    }
}
