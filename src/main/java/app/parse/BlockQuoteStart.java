/*
 * Detects a block-quote marker, which is a '>' at the given index while h is under 4. On a match,
 * i returns a ParseResult whose column moves past the marker and past one following space or tab.
 * f hands back the same Gt.b_2 instance every time.
 */
package app.parse;

public final class BlockQuoteStart extends It.a_2 {
    public final Gt.b_2 parser = new Gt.b_2();

    /**
     * The check fails when index is at or past the end of the content, so callers may pass an
     * index one past the last character.
     */
    public static boolean isQuoteMarker(Dt.i_2 state, int index) {
        CharSequence content = state.a.a;
        return state.h < 4 && index < content.length()
                && content.charAt(index) == '>';
    }

    @Override 
    public final Gt.a_2 f() {
        return this.parser;
    }

    @Override
    public final ParseResult i(Dt.i_2 state) {
        int currentIndex = state.f;
        if (!isQuoteMarker(state, currentIndex)) {
            return null;
        }

        // The new column starts from d plus h and adds one for the '>' itself; e.g. d 0 and h 2
        // give 3, or 4 when a space or tab follows.
        int newColumn = state.d + state.h + 1;

        CharSequence content = state.a.a;
        // Only one following space or tab is counted, and a marker on the last character adds
        // nothing.
        if (currentIndex + 1 < content.length()) {
            char nextChar = content.charAt(currentIndex + 1);
            if (nextChar == '\t' || nextChar == ' ') {
                newColumn++;
            }
        }

        return new ParseResult(-1, newColumn, false);
    }

}
