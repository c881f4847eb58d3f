/*
 * Identifies the analytics screen "profile_pronouns" by a single INSTANCE; equals matches any
 * object of this class and hashCode never varies.
 */
package app.profile.wizard2;

import analytics.Screen;

public final class ProfileWizardPronouns extends Screen {
public static final ProfileWizardPronouns INSTANCE = new ProfileWizardPronouns("profile_pronouns");
public ProfileWizardPronouns(String name) {
super(name);
}

@Override
public boolean equals(Object o) {
if (this == o) {
return true;
}
if (!(o instanceof ProfileWizardPronouns)) {
return false;
}
return true;
}

@Override
public int hashCode() {
return 2019021646;
}

@Override
public String toString() {
return "ProfileWizardPronouns";
}
}
