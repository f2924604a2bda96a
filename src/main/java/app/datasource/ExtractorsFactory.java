/*
 * Builds the ordered array of extractors for a media stream. The content type from the response
 * headers is ranked first, then the type inferred from the URI, then any remaining supported type.
 * Only type 8 maps to extractors; every other type logs an error and adds none.
 */
package app.datasource;

import android.net.Uri;

import com.briridor.common.utility.Logger2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import extractor.Extractor;
import extractor.ExtractorsProvider;

import mp4.FragmentedMp4Extractor;
import mp4.Mp4Extractor;

import util.ContentTypeResolver;

public class ExtractorsFactory implements ExtractorsProvider {
    private static final int[] SUPPORTED_TYPES = new int[]{8};
    private int extractorFlags;
    private int sniffFlags;

    /**
     * Type 8 adds the plain MP4 extractor before the fragmented one, so plain MP4 sits first in
     * the array.
     */
    private void addExtractors(int i, List list) {
        if (i == 8) {
            list.add(new Mp4Extractor(this.sniffFlags));
            list.add(new FragmentedMp4Extractor(this.extractorFlags));
            return;
        }
        Logger2.error("Unsupported Extractor for DRM. The SDK currently only supports MP4 format types");
    }

    @Override
    public synchronized Extractor[] createExtractors(Uri uri, Map map) {
        List arrayList = new ArrayList<>(14);
        int fromHeaders = ContentTypeResolver.fromHeaders(map);
        if (fromHeaders != -1) {
            addExtractors(fromHeaders, arrayList);
        }
        int fromUri = ContentTypeResolver.fromUri(uri);
        // Skips the URI type when it equals the header type, so the same extractors are not added
        // twice.
        if (!(fromUri == -1 || fromUri == fromHeaders)) {
            addExtractors(fromUri, arrayList);
        }
        // Example: headers give -1 and the URI gives 8, so the URI step adds both MP4 extractors
        // and this loop skips 8. If both are -1, this loop alone adds them.
        for (int i : SUPPORTED_TYPES) {
            if (!(i == fromHeaders || i == fromUri)) {
                addExtractors(i, arrayList);
            }
        }
        return (Extractor[]) arrayList.toArray(new Extractor[arrayList.size()]);
    }
}
