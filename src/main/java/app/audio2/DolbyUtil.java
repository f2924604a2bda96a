/*
 * Builds AC-3 and E-AC-3 format descriptions from header values. Each method takes the sample rate
 * from the top two bits (mask 192) of one value. It takes the channel count from a
 * channelCountTable lookup plus flag bits of the next value, then passes everything to the same
 * builder chain.
 */
package app.audio2;

import xr0.g_2;

public abstract class DolbyUtil {
    private static final int[] blockCounts = new int[]{1, 2, 3, 6};
    private static final int[] sampleRates = new int[]{48000, 44100, 32000};
    private static final int[] halfSampleRates = new int[]{24000, 22050, 16000};
    private static final int[] channelCountTable = new int[]{2, 1, 2, 3, 3, 4, 4, 5};
    private static final int[] emptyIntsA = new int[]{};
    private static final int[] emptyIntsB = new int[]{};

    public static or0.b_2 parseAc3Format(g_2 data, String trackId, String language, qr0.a_2 drmInitData) {
        int sampleRateIndex = (data.o() & 192) >> 6;
        int sampleRate = sampleRates[sampleRateIndex];
        int nextByte = data.o();
        // Bits 3 to 5 (mask 56) index channelCountTable and bit 2 adds one. For example, 60 gives
        // index 7, which is 5 channels, plus 1 for 6.
        int baseChannelCount = channelCountTable[(nextByte & 56) >> 3];
        int channelCount = baseChannelCount;
        if ((nextByte & 4) != 0) {
            channelCount = baseChannelCount + 1;
        }

        return (new or0.b_2.b_3()).N(trackId).W("audio/ac3").F(channelCount).X(sampleRate).H(drmInitData).P(language).E();
    }

    public static or0.b_2 parseEac3Format(g_2 data, String trackId, String language, qr0.a_2 drmInitData) {
        data.y(2);
        int sampleRateIndex = (data.o() & 192) >> 6;
        int sampleRate = sampleRates[sampleRateIndex];
        int nextByte = data.o();
        // Here bits 1 to 3 (mask 14) index the table and bit 0 adds one. For example, 15 gives
        // index 7, which is 5, then 6.
        int channelCount = channelCountTable[(nextByte & 14) >> 1];
        if ((nextByte & 1) != 0) {
            channelCount = channelCount + 1;
        }

        int dependentSubstreams = (data.o() & 30) >> 1;
        int totalChannelCount = channelCount;
        // One more value is read only when there is at least one dependent substream, and its bit
        // 1 adds two channels.
        if (dependentSubstreams > 0) {
            if ((2 & data.o()) != 0) {
                totalChannelCount = channelCount + 2;
            }
        }

        String mimeType;
        // Bit 0 of one further value, read only when data.a() is positive, selects a different
        // type; otherwise "audio/eac3" is used.
        if (data.a() > 0 && (data.o() & 1) != 0) {
            mimeType = "";
        } else {
            mimeType = "audio/eac3";
        }

        return (new or0.b_2.b_3()).N(trackId).W(mimeType).F(totalChannelCount).X(sampleRate).H(drmInitData).P(language).E();
    }
}
