/*
 * Generates ints with the xorwow scheme. Five 32-bit state words and a counter advanced by a
 * constant are held in public fields and changed only by nextInt2. nextBits keeps the top bits of
 * each output, with the same zero-width mask that RandomBase uses.
 */
package app.random;

import java.io.Serializable;

import org.jetbrains.annotations.NotNull;

public final class XorWowRandom extends Random2 implements Serializable {
    private static final long serialVersionUID = 0;
    @NotNull
    private static final RandomDefaults Companion;
    /**
     * x through v form the xorshift window: each step drops the old x, moves the others down one
     * place and writes a new v.
     */
    public int x;
    public int y;
    public int z;
    public int w;
    public int v;
    public int addend;

    static {
        RandomDefaults randomDefaults = new RandomDefaults(null);
        Companion = randomDefaults;
    }

    @Override
    public final int nextBits(int bitCount) {
        return nextInt2() >>> (32 - bitCount) & (-bitCount >> 31);
    }

    // xorwow step: shift the state words along and add a Weyl sequence
    @Override
    public final int nextInt2() {
        int t = this.x;
        int mixed = t ^ (t >>> 2);
        this.x = this.y;
        this.y = this.z;
        this.z = this.w;
        int oldV = this.v;
        this.w = oldV;
        int newV = (oldV ^ (oldV << 4)) ^ (mixed ^ (mixed << 1));
        this.v = newV;
        int i = this.addend;
        // addend grows by 362437 on every call and wraps on overflow; the output is the new addend
        // plus the new v, which also wraps.
        int d = i + 362437;
        this.addend = d;
        return d + newV;
    }

    public XorWowRandom() {
        super(0);
    }
}
