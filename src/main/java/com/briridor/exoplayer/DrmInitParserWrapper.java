/*
 * Opens a media file, lets an ExoPlayer extractor parse it, and passes any DRM initialization data
 * found in track formats to an IDrmInitOutput. The wrapper is both the extractor's output and the
 * output of every track, so format callbacks turn scheme data into VirtuosoDrmInitData. The first
 * sample delivered sets the cancelled flag, which ends the read loop in parseFilePath. The chosen
 * extractor and the position holder are fields kept across calls, and failures go to the output's
 * onError and make parseFilePath return false.
 */
package com.briridor.exoplayer;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.drm.DrmInitData;
import com.google.android.exoplayer2.extractor.DefaultExtractorInput;
import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorInput;
import com.google.android.exoplayer2.extractor.ExtractorOutput;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.PositionHolder;
import com.google.android.exoplayer2.extractor.SeekMap;
import com.google.android.exoplayer2.extractor.TrackOutput;
import com.google.android.exoplayer2.upstream.DataReader;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSourceUtil;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.ParsableByteArray;
import com.google.android.exoplayer2.util.Util;
import com.briridor.virtuososdk.client.drm.VirtuosoDrmInitData;
import com.briridor.virtuososdk.drm.IDrmInitOutput;
import com.briridor.virtuososdk.drm.IDrmInitParser;

import java.io.EOFException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DrmInitParserWrapper implements IDrmInitParser, ExtractorOutput, TrackOutput {

    /**
     * Volatile so that a cancelLoad call from another thread is seen by the read loop; the sample
     * callbacks also set it, on the parsing thread.
     */
    private volatile boolean cancelled = false;
    private Context context;
    private DataSpec dataSpec;
    IDrmInitOutput output;

    final ExtractorsFactory extractorsFactory;
    @Nullable
    private Extractor extractor;
    /**
     * Shared with extractor.read: the extractor writes a seek target into it, and parseFilePath
     * writes the offset the input reached back into it in its finally block.
     */
    private final PositionHolder positionHolder;

    /**
     * Absolute end offset of the stream, equal to the bytes reported by open plus the start
     * position, or C.LENGTH_UNSET when the length is unknown.
     */
    private long contentLength;

    public DrmInitParserWrapper(@NonNull IDrmInitOutput outputHandler, @NonNull Context context)
    {
        this.context = context;
        output = outputHandler;
        extractorsFactory = new DefaultExtractorsFactory();
        positionHolder = new PositionHolder();
    }

    private void reportError(Exception e)
    {
        output.onError(e);
    }

    public void cancelLoad() {
        cancelled = true;
    }

    @Override
    public void endTracks() {
        // Called once the extractor has declared its tracks; the output is told that parsing is
        // complete.
        output.parseComplete();
    }

    @Override
    public void format(Format format) {
        // Formats without DRM data are ignored, and each format that carries data triggers its own
        // locatedDrmInitData call, so a file with several protected tracks reports several times.
        if (format.drmInitData != null)
        {
            // check parts exist
            ArrayList<VirtuosoDrmInitData.SchemeInitData> initData = new ArrayList<VirtuosoDrmInitData.SchemeInitData>();
            // Copies the uuid, mime type and payload of each scheme entry in index order.
            for (int i=0;i<format.drmInitData.schemeDataCount;i++)
            {
                DrmInitData.SchemeData schemeData = format.drmInitData.get(i);
                initData.add(new VirtuosoDrmInitData.SchemeInitData(schemeData.uuid, schemeData.mimeType, schemeData.data));
            }
            VirtuosoDrmInitData vidd = new VirtuosoDrmInitData(initData);
            output.locatedDrmInitData(vidd);
        }
    }

    @Override
    public boolean parseFilePath(String path)
    {
        Uri uri = Uri.parse(path);
        DataSource dataSource = new DefaultDataSource(context, false);
        ExtractorInput input = null;
        int result = Extractor.RESULT_CONTINUE;
        try {
            // Starts from the position saved by an earlier call, which is 0 on a fresh object.
            long position = positionHolder.position;
            dataSpec = buildDataSpec(position, uri);
            long length = dataSource.open(dataSpec);
            contentLength = length;

            if (contentLength != C.LENGTH_UNSET) {
                // For example, resuming at 1000 when open reports 5000 remaining bytes gives an
                // absolute end of 6000.
                contentLength += position;
            }
            input =
                    new DefaultExtractorInput(dataSource, position, contentLength);
            // Sniffing happens only on the first call; later calls reuse the extractor already
            // held.
            selectExtractor(dataSource, uri, dataSource.getResponseHeaders(), position, contentLength, input);
            result = Extractor.RESULT_CONTINUE;
            // Stops on end of input or once cancelled. Sample callbacks set
            // cancelled, so the loop ends at the first sample delivered after the formats.
            while (result == Extractor.RESULT_CONTINUE && !cancelled) {
                // The extractor is non-null here because selectExtractor either sets it or throws.
                result = extractor.read(input, positionHolder);
                // A seek request is followed by reopening the source at the requested position.
                if (result == Extractor.RESULT_SEEK && !cancelled) {
                    DataSourceUtil.closeQuietly(dataSource);
                    position = positionHolder.position;
                    length = dataSource.open(buildDataSpec(position, uri));
                    // Same conversion as above: a seek to 2000 with 3000 bytes remaining gives an
                    // input ending at 5000.
                    input = new DefaultExtractorInput(dataSource, position, length == C.LENGTH_UNSET ? C.LENGTH_UNSET : length + position);
                    result = Extractor.RESULT_CONTINUE;
                }
            }
        } catch (IOException e) {
            // Both I/O and other failures, including a stream no extractor accepts, are reported
            // to the output rather than thrown.
            reportError(e);
            return false;
        }
        catch (Exception e)
        {
            reportError(e);
            return false;
        }
        finally {
            // Saves how far the input got, even after a failure, so a later call resumes there;
            // after a seek request the requested position is kept instead.
            if (input != null && result != Extractor.RESULT_SEEK) {
                positionHolder.position = input.getPosition();
            }
            DataSourceUtil.closeQuietly(dataSource);
        }
        return true;
    }

    @Override
    public int sampleData(DataReader input, int length, boolean allowEndOfInput) throws IOException {
        // Delegates with sample data part 0.
        return this.sampleData(input, length, allowEndOfInput, 0);
    }

    private void selectExtractor(
            DataReader input, Uri uri, Map<String, List<String>> responseHeaders,
            long position, long length, ExtractorInput extractorInput) throws Exception {
        if (extractor != null) {
            // An extractor has already been selected.
            return;
        }
        // The factory gets the uri and response headers, which it can use to order or limit the
        // candidates.
        Extractor[] extractors = extractorsFactory.createExtractors(uri, responseHeaders);
        // Select the first extractor and hold on to it, so that it can be used to parse the stream
        // later. This code also handles the case of not sniffing if there's only one
        // otherwise throw exception
        if (extractors.length == 1) {
            extractor = extractors[0];
        } else {
            for (Extractor extractor : extractors) {
                try {
                    // Sniffing only peeks at the input; running out of data during a sniff counts
                    // as no match.
                    if (extractor.sniff(extractorInput)) {
                        this.extractor = extractor;
                        break;
                    }
                } catch (EOFException e) {
                    // Do nothing.
                } finally {
                    // A sniff that fails must not have advanced the read position, and resetting
                    // the peek position lets the next candidate start from the same offset.
                    Assertions.checkState(this.extractor != null || extractorInput.getPosition() == position);
                    extractorInput.resetPeekPosition();
                }
            }
            if (extractor == null) {
                throw new Exception(
                        "None of the available extractors ("
                                + Util.getCommaDelimitedSimpleClassNames(extractors)
                                + ") could read the stream."
                                + uri);
            }
        }
        // Registers this wrapper as the ExtractorOutput, so track, endTracks and seekMap calls
        // arrive here.
        extractor.init(this);
    }

    @Override
    public void sampleData(ParsableByteArray data, int length) {
        sampleData(data, length, 0);
    }

    @Override
    public int sampleData(DataReader input, int length, boolean allowEndOfInput, int sampleDataPart) throws IOException {
        // Sample the data into the target buffer.
        cancelLoad();
        // Receiving any sample marks the load cancelled, so the loop stops after this read; the
        // bytes go into a throwaway array only so that the extractor can move past them.
        byte[] target = new byte[length];
        int bytesRead = input.read(target, 0, length);
        // End of input is returned only when the caller allows it; otherwise it becomes an
        // EOFException.
        if (bytesRead == C.RESULT_END_OF_INPUT) {
            if (allowEndOfInput) {
                return C.RESULT_END_OF_INPUT;
            }
            throw new EOFException();
        }
        return bytesRead;
    }

    @Override
    public void sampleData(ParsableByteArray data, int length, int sampleDataPart) {
        cancelLoad();
        // Advances past the payload without copying it.
        data.skipBytes(length);
    }

    private DataSpec buildDataSpec(long position, Uri uri)
    {
        // Each spec reads from the given position to the end of the source, with no cache key.
        return new DataSpec.Builder()
                .setUri(uri)
                .setPosition(position)
                .setKey(null)
                .setFlags(6)
                .build();
    }

    @Override
    public void sampleMetadata(long timeUs, int flags, int size, int offset, @Nullable TrackOutput.CryptoData cryptoData) {
        // not used
    }
    @Override
    public void seekMap(SeekMap seekMap) {
        // not used
    }
    @Override
    public TrackOutput track(int id, int type) {
        // Every track id and type maps to this same object, so the formats of all tracks reach
        // format().
        return this;
    }
}
