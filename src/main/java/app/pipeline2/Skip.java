/*
 * One shared Step instance whose text form is just Skip.
 */
package app.pipeline2;

public final class Skip extends Step {

    public static final Skip INSTANCE = new Skip();

    @Override
    public final String toString() {
        return "Skip";
    }

}
