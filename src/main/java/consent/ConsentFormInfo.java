/*
 * Immutable record of whether a consent form is available, built from a flag and consent
 * parameters.
 */
package consent;

import ads.topics.ConsentParams;

public final class ConsentFormInfo {
    public final boolean formAvailable;

    public ConsentFormInfo(boolean formAvailable, ConsentParams consentParams) {
        this.formAvailable = formAvailable;
    }
}
