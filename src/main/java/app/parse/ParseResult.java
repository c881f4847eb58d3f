/*
 * Carries the start, end and skip values from a parse step; the two constructors differ only in
 * argument order, and of(start) sets end to -1 and skip to false.
 */
package app.parse;

public final class ParseResult {
    public final boolean skip;
    public final int start;
    public final int end;

    public ParseResult(int start, int end, boolean skip) {
        this.start = start;
        this.end = end;
        this.skip = skip;
    }

    public ParseResult(int start, boolean skip, int end) {
        this.start = start;
        this.skip = skip;
        this.end = end;
    }

    public static ParseResult of(int start) {
        return new ParseResult(start, -1, false);
    }

}
