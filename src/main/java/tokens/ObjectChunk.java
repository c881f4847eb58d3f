/*
 * Chunk carrying a Bundle2 payload, tagged by a fixed type code that differs from TextChunk's.
 */
package tokens;

import model.Bundle2;

public final class ObjectChunk implements Chunk {
    public final Bundle2 payload;

    public ObjectChunk(Bundle2 payload) {
        this.payload = payload;
    }

    @Override
    public final int getType() {
        return 1718776947;
    }
}
