/*
 * Hashes a character range by converting it to UTF-8 on the fly, with no byte array, and feeding
 * the bytes through Murmur3's 32-bit block mixing. Bytes are packed lowest first into a 32-bit
 * buffer. Each full buffer is mixed into h1, leftover bytes carry over, and the tail and the byte
 * length are mixed at the end.
 */
package util.hash;

/**
 * Murmur3 32-bit hash over the UTF-8 encoding of a character range.
 */
public abstract class Murmur3Hash {

    private static final int C1 = 0xcc9e2d51;
    private static final int C2 = 0x1b873593;

    /**
     * The range must lie within input, or charAt throws. A zero length skips the loop and
     * finalizes the seed with length 0.
     */
    public static int hash(CharSequence input, int offset, int length, int seed) {
        int end = offset + length;
        int step = 0;
        int length1 = 0;
        int unprocessed = 0;
        int h1 = seed;

        int i = offset;
        while (i < end) {
            int next = i + 1;
            // UTF-8 bytes of the current character, lowest byte first
            int encoded = input.charAt(i);
            int bitCount = 8;

            if (encoded < 128) {
                i = next;
            } else if (encoded < 2048) {
                // Two-byte form with the lead byte lowest: U+00E9 (233) gives 0xA9C3, so C3 and
                // then A9 are buffered.
                encoded = (encoded & 0x3f | 0x80) << 8 | (encoded >> 6 | 0xc0);
                i = next;
                bitCount = 16;
            } else if (encoded >= 0xd800 && encoded <= 0xdfff && next < end) {
                // surrogate pair, encoded as four bytes
                i += 2;
                // Subtracting 0xd7c0 rather than 0xd800 adds 0x10000, since 0x40 shifted left by
                // 10 is 0x10000. A surrogate in the last position falls through to the three-byte
                // branch.
                int codePoint = (encoded - 0xd7c0 << 10) + (input.charAt(next) & 0x3ff);
                encoded = (codePoint & 0x3f | 0x80) << 24
                        | ((codePoint >> 18 | 0xf0) & 0xff
                        | (codePoint >> 12 & 0x3f | 0x80) << 8
                        | (codePoint >> 6 & 0x3f | 0x80) << 16);
                bitCount = 32;
            } else {
                encoded = (encoded & 0x3f | 0x80) << 16
                        | (encoded >> 12 | 0xe0 | (encoded >> 6 & 0x3f | 0x80) << 8);
                i = next;
                bitCount = 24;
            }

            unprocessed |= encoded << step;
            step += bitCount;
            if (step >= 32) {
                //pack - mix the leftmost 4 bytes
                int k1 = unprocessed * C1;
                k1 = Integer.rotateLeft(k1, 15);
                k1 *= C2;
                h1 ^= k1;
                h1 = Integer.rotateLeft(h1, 13);
                h1 = h1 * 5 + -430675100;

                step -= 32;
                if (step != 0) {
                    // Keeps the bytes that did not fit. With step 24 and a two-byte character,
                    // step goes to 40 and then 8, and encoded >>> 8 holds that character's second
                    // byte.
                    unprocessed = encoded >>> bitCount - step;
                } else {
                    unprocessed = 0;
                }

                length1 += 4;
            }
        }

        // apply any remaining buffered chars as a tail
        if (step > 0) {
            // Adds the leftover bytes, so length1 ends as the total UTF-8 byte count, for example
            // 2 for é.
            length1 += step >> 3;
            int k1 = unprocessed * C1;
            k1 = Integer.rotateLeft(k1, 15);
            k1 *= C2;
            h1 ^= k1;
        }

        // Murmur3 finalization: the byte length, then alternating shifts and multiplies, spread
        // the bits across the result.
        h1 ^= length1;
        h1 ^= h1 >>> 16;
        h1 *= -2048144789;
        h1 ^= h1 >>> 13;
        h1 *= -1028477387;
        h1 ^= h1 >>> 16;
        return h1;
    }
}
