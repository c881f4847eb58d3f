/*
 * Base for the school choices: a string key plus a string resource id.
 */
package onboarding.school;

public abstract class SchoolOption {

    public final String key;

    public final int stringResId;

    public SchoolOption(String str, int i) {
        this.key = str;
        this.stringResId = i;
    }
}
