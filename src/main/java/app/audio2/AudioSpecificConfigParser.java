/*
 * Reads an audio-specific config from a bit reader into an AudioConfig holding sample rate,
 * channel count and a codecs string. parseAudioSpecificConfig reads the object type, the sample
 * rate and the channel configuration in that order, and re-reads rate and type for types 5 and 29.
 * With forceReadToEnd it also checks the type against a supported list, walks the GA-specific
 * fields and checks epConfig. parse wraps a byte array and always skips that deeper pass.
 */
package app.audio2;

import xr0.f_2;

public abstract class AudioSpecificConfigParser {
    /**
     * Indexed by the rate code from readSampleRate; it has 13 entries, so codes 0 to 12 are valid.
     * For example, code 4 gives 44100.
     */
    private static final int[] samplingFrequencies = new int[]{96000, 88200, 64000, 48000, 44100, 32000, 24000, 22050, 16000, 12000, 11025, 8000, 7350};
    /**
     * Maps channel configuration to channel count in 16 entries, and the -1 entries fail the
     * channelCount != -1 check. For example, configuration 7 gives 8, while configuration 8 gives
     * -1.
     */
    private static final int[] channelCounts = new int[]{0, 1, 2, 3, 4, 5, 6, 8, -1, -1, -1, 7, 8, -1, 8, -1};

    private static int readAudioObjectType(f_2 bitArray) {
        int audioObjectType = bitArray.c(5);
        // 31 is an escape: the type becomes 32 plus the next c(6) value, so a value of 5 yields
        // 37.
        if (audioObjectType == 31) {
            audioObjectType = 32 + bitArray.c(6);
        }

        return audioObjectType;
    }

    private static int readSampleRate(f_2 bitArray) {
        int sampleRate = bitArray.c(4);
        // 15 means the rate is given explicitly by c(24) instead of through the table.
        if (sampleRate == 15) {
            sampleRate = bitArray.c(24);
        } else {
            xr0.a_2.a(sampleRate < 13);
            sampleRate = samplingFrequencies[sampleRate];
        }

        return sampleRate;
    }

    public static AudioSpecificConfigParser.AudioConfig parseAudioSpecificConfig(f_2 bitArray, boolean forceReadToEnd) throws or0.c_2 {
        int audioObjectType = readAudioObjectType(bitArray);
        int sampleRate = readSampleRate(bitArray);
        int channelConfiguration = bitArray.c(4);
        // Captured before the type 5/29 branch, so codecs keeps the first type even when the type
        // is re-read. For example, 5 then 2 leaves codecs as "5".
        String codecs = "" + audioObjectType;
        // For types 5 and 29, a second sample rate and object type follow and replace the first
        // ones. Channel configuration is re-read only if the new type is 22.
        if (audioObjectType == 5 || audioObjectType == 29) {
            sampleRate = readSampleRate(bitArray);
            audioObjectType = readAudioObjectType(bitArray);
            if (audioObjectType == 22) {
                channelConfiguration = bitArray.c(4);
            }
        }

        // parse passes false, so there only the fields read above are consumed.
        if (forceReadToEnd) {
            switch(audioObjectType) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 6:
            case 7:
            case 17:
            case 19:
            case 20:
            case 21:
            case 22:
            case 23:
                break;
            default:
                StringBuilder message = new StringBuilder();
                message.append("Unsupported audio object type: ");
                message.append(audioObjectType);
                throw new or0.c_2(message.toString());
            }

            // Runs after the type check, so unsupported types throw before any GA fields are read.
            skipGaSpecificConfig(bitArray, audioObjectType, channelConfiguration);
            switch(audioObjectType) {
            case 17:
            case 19:
            case 20:
            case 21:
            case 22:
            case 23:
                // epConfig values 2 and 3 throw; any other value passes.
                int epConfig = bitArray.c(2);
                if (epConfig == 2 || epConfig == 3) {
                    StringBuilder message = new StringBuilder();
                    message.append("Unsupported epConfig: ");
                    message.append(epConfig);
                    throw new or0.c_2(message.toString());
                }
                break;
            default:
                break;
            }
        }

        // After the type 22 re-read, it is the second channel configuration that indexes the
        // table.
        int channelCount = channelCounts[channelConfiguration];
        xr0.a_2.a(channelCount != -1);
        return new AudioSpecificConfigParser.AudioConfig(sampleRate, channelCount, codecs);
    }

    public static AudioSpecificConfigParser.AudioConfig parse(byte[] audioSpecificConfig) throws or0.c_2 {
        return parseAudioSpecificConfig(new f_2(audioSpecificConfig), false);
    }

    private static void skipGaSpecificConfig(f_2 bitArray, int audioObjectType, int channelConfiguration) {
        // A true first flag is only passed to the message call, and parsing continues either way.
        if (bitArray.b()) {
            com.briridor.common.utility.f_2.l("Unexpected frameLengthFlag = 1");
        }

        if (bitArray.b()) {
            bitArray.e(14);
        }

        boolean extensionFlag = bitArray.b();
        // Configuration 0 throws, but only after the three flags above have been read.
        if (channelConfiguration == 0) {
            throw new UnsupportedOperationException();
        } else {
            if (audioObjectType == 6 || audioObjectType == 20) {
                bitArray.e(3);
            }

            if (extensionFlag) {
                if (audioObjectType == 22) {
                    bitArray.e(16);
                }

                if (audioObjectType == 17 || audioObjectType == 19 || audioObjectType == 20 || audioObjectType == 23) {
                    bitArray.e(3);
                }

                bitArray.e(1);
            }

        }
    }

    /**
     * Immutable result; codecs is the decimal text of the first object type read.
     */
    public static final class AudioConfig {
        public final String codecs;
        public final int sampleRate;
        public final int channelCount;

        private AudioConfig(int sampleRate, int channelCount, String codecs) {
            this.sampleRate = sampleRate;
            this.channelCount = channelCount;
            this.codecs = codecs;
        }
    }
}
