/*
 * Defines one shared AnalyticsEvent named "pronouns_skip". Equality ignores the name given to the
 * constructor, so every PronounsSkip instance is equal to the others and hashes to one constant.
 */
package app.profile.wizard;

import events.AnalyticsEvent;

public final class PronounsSkip extends AnalyticsEvent {

  public static final PronounsSkip pronounsSkip = new PronounsSkip("pronouns_skip");

  public final boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof PronounsSkip)) return false;
    return true;
  }

  public final int hashCode() {
    return -1795669246;
  }

  public final String toString() {
    return "ProfileWizardSkipPronouns";
  }

  public PronounsSkip(String str) {
    super(str);
  }
}
