/*
 * Produces random ints and longs, including values uniform over a half-open range, from one
 * primitive, nextBits, which subclasses implement. nextInt2 asks it for 32 bits, and the other
 * methods build on those two. Range methods reject empty ranges with IllegalArgumentException, map
 * power-of-two widths straight onto that many bits, and otherwise use rejection sampling. Loading
 * the class builds the shared Default object and picks implementation from the reported SDK
 * version.
 */
package app.random;

import encoding.Encoder;

import platform.VersionInfo;

import fallbackrandom.FallbackRandom;

import org.jetbrains.annotations.NotNull;

public abstract class Random2 {
    @NotNull
    public static final SerialRandom Default;
    public static final RandomBase implementation;

    static {
        SerialRandom defaultRandom = new SerialRandom(null);
        Default = defaultRandom;
        Integer sdkVersion = VersionInfo.sdkVersion;
        // A null SDK version, or one of 34 and above, selects FallbackRandom; any lower version
        // selects PerThreadRandom.
        implementation = (sdkVersion == null || sdkVersion.intValue() >= 34) ? new FallbackRandom(0) : new PerThreadRandom();
    }

    public Random2() {
    }

    public abstract int nextBits(int bitCount);

    public int nextInt2() {
        return nextBits(32);
    }

    public int nextIntBounded(int until) {
        return nextIntInRange(0, until);
    }

    public int nextIntInRange(int from, int until) {
        if (until <= from) {
            String s = Encoder.boundsErrorMessage(from, until);
            throw new IllegalArgumentException(s.toString());
        }
        int n = until - from;
        // A width of zero or less means until - from overflowed, as with from = -2 and until =
        // Integer.MAX_VALUE. Whole 32-bit draws are then retried until one falls inside the range.
        // A width of exactly Integer.MIN_VALUE, from Integer.MIN_VALUE to 0, is left to the
        // power-of-two path.
        if (n <= 0 && n != Integer.MIN_VALUE) {
            int rnd;
            do {
                rnd = nextInt2();
            } while (from > rnd || rnd >= until);
            return rnd;
        }
        int rnd;
        // (-n & n) == n holds only for powers of two, Integer.MIN_VALUE included. n = 8 gives
        // nBits 3 and a draw in 0..7. Integer.MIN_VALUE gives 31 bits, which from =
        // Integer.MIN_VALUE maps onto the whole negative half.
        if ((-n & n) == n) {
            int nBits = 31 - Integer.numberOfLeadingZeros(n);
            rnd = nextBits(nBits);
        } else {
            int bits;
            do {
                // bits is a non-negative 31-bit value. It is rejected when bits - rnd + n - 1
                // overflows, which means it fell in the last, incomplete block of n values;
                // keeping it would favour small remainders.
                bits = nextInt2() >>> 1;
                rnd = bits % n;
            } while ((bits - rnd) + (n - 1) < 0);
        }
        return from + rnd;
    }

    public long nextLong2() {
        // Puts the first int in the high 32 bits and adds the second after sign extension, so a
        // negative second draw borrows one from the high half.
        return ((long) nextInt2() << 32) + nextInt2();
    }

    public long nextLongInRange(long from, long until) {
        if (until <= from) {
            String s = Encoder.boundsErrorMessage(from, until);
            throw new IllegalArgumentException(s.toString());
        }
        long n = until - from;
        // Unlike the int version, every width of zero or less, Long.MIN_VALUE included, goes to
        // whole-long rejection sampling.
        if (n <= 0) {
            long nextLong2;
            do {
                nextLong2 = nextLong2();
            } while (from > nextLong2 || nextLong2 >= until);
            return nextLong2;
        }
        long rnd;
        // For a power-of-two width, the path depends on which half holds the bit. In the low half,
        // for example n = 16, four bits are drawn and masked unsigned. In the high half, for
        // example n = 2^40, eight high bits are joined to a full unsigned low int. n = 2^32 is
        // exactly one unsigned int.
        if ((-n & n) == n) {
            int nBits = (int) n;
            int nHiBits = (int) (n >>> 32);
            int i = 0;
            if (nBits != 0) {
                i = 31 - Integer.numberOfLeadingZeros(nBits);
                rnd = nextBits(i) & 4294967295L;
            } else if (nHiBits != 1) {
                i = 31 - Integer.numberOfLeadingZeros(nHiBits);
                rnd = (((long) nextBits(i) << 32) + (nextInt2() & 4294967295L));
            } else {
                int nextInt2 = nextInt2();
                rnd = nextInt2 & 4294967295L;
            }
        } else {
            long bits;
            do {
                bits = nextLong2() >>> 1;
                rnd = bits % n;
            } while ((bits - rnd) + (n - 1) < 0);
        }
        return from + rnd;
    }

    public Random2(int i) {
    }
}
