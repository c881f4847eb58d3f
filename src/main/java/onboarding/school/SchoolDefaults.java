/*
 * Builds one shared e_2 value at class load from the ProfileSchoolItemContent singleton.
 */
package onboarding.school;

import b1.e_2;

public abstract class SchoolDefaults {
    public static final e_2 defaultState;

    static {
        ProfileSchoolItemContent content = ProfileSchoolItemContent.INSTANCE;
        defaultState = new e_2(content, false, -2079478327);
    }
}
