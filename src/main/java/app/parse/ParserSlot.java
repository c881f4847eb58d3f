/*
 * Pairs a block parser with a position that can change after creation.
 */
package app.parse;

public final class ParserSlot {

    public final It.a_2 parser;
    public int position;

    public ParserSlot(It.a_2 parser, int position) {
        this.parser = parser;
        this.position = position;
    }
}
