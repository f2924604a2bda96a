package vast2;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import app.util8.MarkupIndenter;

/**
 * Base class for representation of an advert from a VAST manifest.
 */
public abstract class Advert2 {
    private final String id;
    private final String adId;
    private final int sequence;
    private final AdProperty adParameters;
    XmlElement creativeExtensions;
    private boolean active;
    private boolean wrapper;

    private List universalAdIds;

    /**
     * Construct an Advert from the given attributes.
     *
     * @param state the parsed state
     */
    Advert2(VastParser.CreativeState state) {
        // Missing ids become empty strings, so getId() never returns null.
        this.adId = TextUtils.isEmpty(state.adId) ? "" : state.adId;
        this.id = !TextUtils.isEmpty(state.id) ? state.id : "";
        // Copied so later changes to the parser state's list don't reach this advert. A null list
        // there would throw.
        this.universalAdIds = new ArrayList<>(state.universalAdIds);
        this.sequence = state.sequence;
        this.adParameters = state.adParameters;

        this.creativeExtensions = state.creativeExtension;

        this.active = false;
    }

    /**
     * Gets the Advert-level, or Creative level AdParameters block<br>
     * Returns <code>null</code> if no AdParameters element could be found
     *
     * @return the found AdParameters block
     */
    public AdProperty getAdParameters() {
        return adParameters;
    }

    /**
     * Gets the Id of this Advert, or an empty string if it has none.
     *
     * @return the Advert Id
     */
    public String getId() {
        return id;
    }

    /**
     * Set the active state of the advert
     * @param active   the current state
     */
    public void setActive(boolean active) {
        this.active = active;
    }

    /**
     * Set whether the creative came from a wrapper (VAST redirect) response
     * @param wrapper   <code>true</code> if the creative came from a wrapper
     */
    void setWrapper(boolean wrapper) {
        this.wrapper = wrapper;
    }

    /**
     * Replaces the list by reference and does not copy it.
     */
    void setUniversalAdIds(List universalAdIds) {
        this.universalAdIds = universalAdIds;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();

        sb.append(String.format("%n - Id:%s AdId:%s Sequence:%d", id, adId, sequence));

        if (adParameters != null) {
            sb.append("\n - AdParameters:");
            sb.append("\n").append(MarkupIndenter.indentLines(adParameters));
        }

        if (universalAdIds != null) {
            sb.append("\n - UniversalAdIds:");

            for (AdProperty adProperty : (List<AdProperty>) universalAdIds) {
                sb.append("\n").append(MarkupIndenter.indentLines(adProperty));
            }
        }

        if (creativeExtensions != null) {
           sb.append("\n - CreativeExtensions:");
           sb.append("\n").append(MarkupIndenter.indentLines(creativeExtensions));
        }

        return sb.toString();
    }
}
