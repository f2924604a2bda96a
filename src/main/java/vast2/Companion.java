package vast2;

import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.util8.MarkupIndenter;

/**
 * Representation of a Companion element from a VAST manifest.
 */
public final class Companion extends Advert2 {
    private final List resources;
    private final String altText;
    private final SessionHost viewTracking;
    private final ClickInfo clickThrough;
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
              ClickInfo clickThrough,
              List resources,
              Map trackingMap,
              SessionHost viewTracking) {
        super(state);

        // The stored properties come from state, while variants below are built from the resources
        // parameter.
        this.resources = (state.properties == null) ? Collections.emptyList() : state.properties;
        altText = state.altText;

        this.trackingMap = (trackingMap == null) ? Collections.emptyMap() : trackingMap;
        this.clickThrough = (clickThrough == null) ? new ClickInfo() : clickThrough;
        this.viewTracking = viewTracking;

        for (Resource r : (List<Resource>) resources) {
            variants.put(r.getType(), r);
        }

        if (state.companionExtension != null) {
            for (XmlElement child : state.companionExtension.getChildren()) {
                this.creativeExtensions.addChild(child);
            }
        }
    }

    /**
     * Whether the companion can be used.
     * @return <code>true</code> if the companion is valid, <code>false</code> otherwise
     */
    public boolean isValid() {
        // && binds before ||: valid if it has width, height and a variant, or if it has any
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
            sb.append("\n").append(MarkupIndenter.indentLines(property));
        }

        sb.append(MarkupIndenter.indentLines("\nAlt Text: " + altText));
        sb.append(MarkupIndenter.indentLines(clickThrough));

        for (Map.Entry entry : (Set<Map.Entry>) variants.entrySet()) {
            sb.append(MarkupIndenter.indentLines(entry.getValue()));
        }

        sb.append(super.toString());
        return sb.toString();
    }
}
