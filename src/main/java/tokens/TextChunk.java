/*
 * Chunk carrying a text string, tagged by its own fixed type code.
 */
package tokens;

public final class TextChunk implements Chunk {
    public final String text;

    public TextChunk(String text) {
        this.text = text;
    }

    @Override
    public final int getType() {
        return 1852994675;
    }
}
