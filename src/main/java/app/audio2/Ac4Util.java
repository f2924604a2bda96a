/*
 * Writes a fixed seven-byte header that carries a size, and builds an "audio/ac4" format
 * description from parsed header data.
 */
package app.audio2;

import xr0.g_2;

public abstract class Ac4Util {
    private static final int[] emptyInts = new int[]{};

    /**
     * Fills bytes 0 to 6 of the array from buffer.c() with two fixed bytes, two 0xFF fill bytes
     * and then size as 24-bit big-endian. For example, 70000 gives 1, 17, 112, and bits above 24
     * are dropped.
     */
    public static void writeSyncHeader(int size, g_2 buffer) {
        buffer.u(7);
        byte[] data = buffer.c();
        byte syncByte = -84;
        data[0] = syncByte;
        data[1] = 64;
        byte fillByte = -1;
        data[2] = fillByte;
        data[3] = fillByte;
        data[4] = (byte)(size >> 16 & 255);
        data[5] = (byte)(size >> 8 & 255);
        data[6] = (byte)(size & 255);
    }

    public static or0.b_2 parseAc4Format(g_2 data, String trackId, String language, qr0.a_2 drmInitData) {
        data.y(1);
        // Bit 5 (mask 32) of the value from data.o() picks the rate: set gives 48000 and clear
        // gives 44100. The channel count passed is always 2.
        return (new or0.b_2.b_3()).N(trackId).W("audio/ac4").F(2).X((data.o() & 32) >> 5 == 1 ? 48000 : 44100).H(drmInitData).P(language).E();
    }
}
