/*
 * Builds the three-entry initialization list for an Opus stream. The entries are the header
 * itself, then its pre-skip and a fixed seek pre-roll, each as nanoseconds in 8 native-order
 * bytes.
 */
package app.audio2;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;

public abstract class OpusUtil {
    public static List buildInitializationData(byte[] header) {
        long preSkipNanos = samplesToNanos((long)readPreSkip(header));
        // 3840 samples at 48000 per second is 80,000,000 ns.
        long seekPreRollNanos = samplesToNanos(3840L);
        ArrayList initializationData = new ArrayList(3);
        initializationData.add(header);
        initializationData.add(longToNativeBytes(preSkipNanos));
        initializationData.add(longToNativeBytes(seekPreRollNanos));
        return initializationData;
    }

    private static byte[] longToNativeBytes(long value) {
        return ByteBuffer.allocate(8).order(ByteOrder.nativeOrder()).putLong(value).array();
    }

    private static int readPreSkip(byte[] header) {
        // Little-endian 16-bit value from bytes 10 and 11; a header shorter than 12 bytes throws
        // ArrayIndexOutOfBoundsException.
        return (header[11] & 255) << 8 | header[10] & 255;
    }

    private static long samplesToNanos(long sampleCount) {
        // Multiplies before dividing to keep precision; for example, 312 samples gives 6,500,000
        // ns.
        return sampleCount * (long)1000000000 / 48000L;
    }
}
