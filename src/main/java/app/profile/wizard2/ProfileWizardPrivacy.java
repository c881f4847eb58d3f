/*
 * Represents the analytics screen "profile_privacy" through a shared INSTANCE; all objects of this
 * class compare equal and hash to the same constant.
 */
package app.profile.wizard2;

import analytics.Screen;

public final class ProfileWizardPrivacy extends Screen {
public static final ProfileWizardPrivacy INSTANCE = new ProfileWizardPrivacy("profile_privacy");
public ProfileWizardPrivacy(String name) {
super(name);
}

@Override
public boolean equals(Object o) {
if (this == o) {
return true;
}
if (!(o instanceof ProfileWizardPrivacy)) {
return false;
}
return true;
}

@Override
public int hashCode() {
return -1879849722;
}

@Override
public String toString() {
return "ProfileWizardPrivacy";
}
}
