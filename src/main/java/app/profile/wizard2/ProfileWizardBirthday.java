/*
 * Represents the analytics screen "profile_dob" through the INSTANCE singleton; equals accepts any
 * object of this class and hashCode is constant, so instances are interchangeable.
 */
package app.profile.wizard2;

import analytics.Screen;

public final class ProfileWizardBirthday extends Screen {
public static final ProfileWizardBirthday INSTANCE = new ProfileWizardBirthday("profile_dob");
public ProfileWizardBirthday(String name) {
super(name);
}

@Override
public boolean equals(Object o) {
if (this == o) {
return true;
}
if (!(o instanceof ProfileWizardBirthday)) {
return false;
}
return true;
}

@Override
public int hashCode() {
return -211881793;
}

@Override
public String toString() {
return "ProfileWizardBirthday";
}
}
