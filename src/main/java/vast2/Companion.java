package vast2;

import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import util.Dumper;

/**
 * Representation of a Companion element from a VAST manifest.
 */
public final class Companion extends Advert2 {
    private final List resources;
    private final String altText;
    private final SessionHost viewTracking;
    private final ClickTrackingData clickThrough;
    private final Map trackingMap;

    /**
     * Keyed by resource type, so a later resource of the same type replaces an earlier one.
     */
    private final Map variants = new EnumMap(Resource.ResourceType.class);

    /**
     * Construct this companion from the builder
     *
     * @param state the parsed state
     * @param clickThrough the Clickthrough element
     * @param resources the given Resources
     * @param trackingMap the tracking entries
     * @param viewTracking the session host
     */
    Companion(VastParser.CreativeState state,
              ClickTrackingData clickThrough,
              List resources,
              Map trackingMap,
              SessionHost viewTracking) {
        super(state);

        // The stored resources come from state, while variants below are built from the resources
        // parameter.
        this.resources = (state.resources == null) ? Collections.emptyList() : state.resources;
        altText = state.altText;

        this.trackingMap = (trackingMap == null) ? Collections.emptyMap() : trackingMap;
        this.clickThrough = (clickThrough == null) ? new ClickTrackingData() : clickThrough;
        this.viewTracking = viewTracking;

        for (Resource r : (List<Resource>) resources) {
            variants.put(r.getType(), r);
        }

        if (state.companionExtensions != null) {
            for (XmlElement child : (List<XmlElement>) state.companionExtensions.getChildren()) {
                this.creativeExtensions.addChild(child);
            }
        }
    }

    /**
     * Whether the ad is required to be displayed.
     * @return <code>true</code> if the ad is required to be displayed, <code>false</code> otherwise
     */
    public boolean isRequired() {
        // && binds before ||: required if it has width, height and a variant, or if it has any
        // tracking entries.
        return CompanionUtils.hasDimensions(resources) && variants.size() > 0
                || !trackingMap.isEmpty();
    }

    /**
     * Passes the duration of the Advert to every resource variant.
     * @param durationMS    the duration of the Advert
     */
    void notify(int durationMS) {
        CompanionUtils.notifyVariants(variants, durationMS);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();

        sb.append("\n--- Companion ---\n");

        for (AdProperty property : (List<AdProperty>) resources) {
            sb.append("\n").append(Dumper.dump(property));
        }

        sb.append(Dumper.dump("\nAlt Text: " + altText));
        sb.append(Dumper.dump(clickThrough));

        for (Map.Entry entry : (Set<Map.Entry>) variants.entrySet()) {
            sb.append(Dumper.dump(entry.getValue()));
        }

        sb.append(super.toString());
        return sb.toString();
    }
}
