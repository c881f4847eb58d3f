/*
 * A Card2 whose shared instance, signup, has the key "signup". Every SignupCard equals every other
 * one.
 */
package app.rewards.ui;

public final class SignupCard extends Card2 {
    public static final SignupCard signup = new SignupCard("signup");

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Any two SignupCard objects are equal whatever their key, which agrees with the constant
        // hashCode.
        if (!(obj instanceof SignupCard)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -53218919;
    }

    @Override
    public final String toString() {
        return "SignupCard";
    }

    public SignupCard(String str) {
        super(str);
    }
}
