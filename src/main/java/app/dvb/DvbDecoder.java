/*
 * Decodes DVB subtitle buffers: the constructor configures one parser from init data, and every
 * decode call reuses it, resetting it first when asked.
 */
package app.dvb;

import com.google.android.exoplayer2.text.Subtitle;
import decoder.Network2;

import java.util.List;

import util.SessionRegistry;

public final class DvbDecoder extends Network2 {
    private final DvbSubtitleParser parser;

    public DvbDecoder(List<byte[]> initData) {
        super("DvbDecoder");
        // initData needs at least one entry; the two page ids are read from it in order.
        SessionRegistry reader = new SessionRegistry(initData.get(0));

        int subtitlePageId = reader.readInt();
        int ancillaryPageId = reader.readInt();
        parser = new DvbSubtitleParser(subtitlePageId, ancillaryPageId);
    }

    @Override
    protected Subtitle decode(byte[] inputBuffer, int inputBufferSize, boolean reset) {
        if (reset) {
            parser.reset();
        }

        return new DvbSubtitle(parser.parse(inputBuffer, inputBufferSize));
    }
}
