/*
 * Builds a RequestSpec from a RangedUri: the URI is resolved against the playerConfig base, start
 * and length become position and length, and the key comes from resolveTitle.
 */
package streaming.adaptive;

import java.util.Map;

import request.RequestSpec;

import com.google.android.exoplayer2.source.dash.manifest.RangedUri;
import media.DurationConstants;

public abstract class MediaFormatFactory {
    public static RequestSpec createMediaSource(DurationConstants constants, String playerConfig, RangedUri urlInfo, int drmData, Map companionSlots) {
        return new RequestSpec.Builder().setUri(urlInfo.resolveUri(playerConfig)).setPosition(urlInfo.start).setLength(urlInfo.length).setKey(resolveTitle(constants, urlInfo)).setFlags(drmData).setHeaders(companionSlots).build();
    }

    public static String resolveTitle(DurationConstants constants, RangedUri downloadState) {
        // A non-null title is the key; otherwise the RangedUri is resolved against the first
        // representation's url, which needs at least one representation.
        String title = constants.getTitle();
        return title == null ? downloadState.resolveUri(((media.Representation) constants.representations.get(0)).url).toString() : title;
    }
}
