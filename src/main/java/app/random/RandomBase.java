/*
 * Adapts a java.util.Random, fetched through random() on every call, to Random2 by sending the
 * bit, int, bounded-int and long primitives straight to it.
 */
package app.random;

import java.util.Random;

public abstract class RandomBase extends Random2 {
    public RandomBase() {
        super(0);
    }

    @Override
    public final int nextBits(int bitCount) {
        // An unsigned shift keeps the top bitCount bits. Java reduces a shift of 32 to 0, so
        // bitCount 0 would return the whole int; the mask -bitCount >> 31 is all ones for 1..32
        // and zero for 0, so that case yields 0.
        return random().nextInt() >>> (32 - bitCount) & (-bitCount >> 31);
    }

    @Override
    public final int nextInt2() {
        return random().nextInt();
    }

    @Override
    public final int nextIntBounded(int until) {
        return random().nextInt(until);
    }

    @Override
    public final long nextLong2() {
        return random().nextLong();
    }

    public abstract Random random();

    public RandomBase(int i) {
        super(0);
    }
}
