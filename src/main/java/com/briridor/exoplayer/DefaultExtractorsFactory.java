/*
 * Builds the ordered list of ExoPlayer extractors to try for a stream, and only MP4 extractors are
 * ever added. createExtractors ranks file types by evidence: the type inferred from the response
 * headers first, then the type inferred from the URI, then the remaining supported types, skipping
 * any type already handled. Each type is turned into extractors by addExtractorsForType using the
 * current flag fields. The setters and both createExtractors methods are synchronized, so each
 * list is built under the same lock that guards the flag writes.
 */
package com.briridor.exoplayer;

import android.net.Uri;

import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.mp4.FragmentedMp4Extractor;
import com.google.android.exoplayer2.extractor.mp4.Mp4Extractor;
import com.google.android.exoplayer2.util.FileTypes;
import com.briridor.virtuososdk.utility.logger.CnCLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DefaultExtractorsFactory implements ExtractorsFactory {

    /**
     * Fallback types, appended after whichever types the headers or URI suggested.
     */
    private static final int[] supportedTypes = new int[]{FileTypes.MP4};
    private int fragmentedMp4ExtractorFlags;
    private int mp4ExtractorFlags;

    private void addExtractorsForType(int fileType, List<Extractor> extractors) {
        switch (fileType) {

            case FileTypes.MP4:
                // The fragmented extractor goes in before the plain one, so it is tried first for
                // MP4.
                extractors.add(new FragmentedMp4Extractor(this.fragmentedMp4ExtractorFlags));
                extractors.add(new Mp4Extractor(this.mp4ExtractorFlags));
                break;
            default:
                // Any non-MP4 type adds nothing and is only logged.
                CnCLogger.Log.e("Unsupported Extractor for DRM. The SDK currently only supports MP4 format types");
                break;
        }

    }

    @Override
    public synchronized Extractor[] createExtractors() {
        // Supplies no URI or header hints, so the order comes from supportedTypes.
        return createExtractors(Uri.EMPTY, new HashMap());
    }

    public synchronized DefaultExtractorsFactory setFragmentedMp4ExtractorFlags(int flags) {
        this.fragmentedMp4ExtractorFlags = flags;
        return this;
    }

    public synchronized DefaultExtractorsFactory setMp4ExtractorFlags(int flags) {
        this.mp4ExtractorFlags = flags;
        return this;
    }

    @Override
    public synchronized Extractor[] createExtractors(Uri uri, Map<String, List<String>> responseHeaders) {
        List<Extractor> extractors = new ArrayList(14);
        int responseHeadersFileType = FileTypes.inferFileTypeFromResponseHeaders(responseHeaders);
        // -1 means no type could be inferred.
        if (responseHeadersFileType != -1) {
            this.addExtractorsForType(responseHeadersFileType, extractors);
        }

        int uriFileType = FileTypes.inferFileTypeFromUri(uri);
        // Skips a type the headers already added; with both hints MP4, the extractors are added
        // once and the loop below adds nothing.
        if (uriFileType != -1 && uriFileType != responseHeadersFileType) {
            this.addExtractorsForType(uriFileType, extractors);
        }
        for (int fileType : supportedTypes) {
            if (fileType != responseHeadersFileType && fileType != uriFileType) {
                this.addExtractorsForType(fileType, extractors);
            }
        }
        // The array always holds exactly the two MP4 extractors, since the loop adds MP4 whenever
        // neither hint did.
        return extractors.toArray(new Extractor[extractors.size()]);
    }

}
