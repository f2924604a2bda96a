// Stand-in for the IAB Open Measurement SDK (com.iab.omid.library.fox), which the registry does not serve.
// The VAST properties of a loaded video ad: skippable, skip offset, autoplay and position.
package com.iab.omid.library.fox.adsession.video;

public final class VastProperties {

    private final boolean skippable;
    private final float skipOffset;
    private final boolean autoPlay;
    private final Position position;

    private VastProperties(boolean skippable, float skipOffset, boolean autoPlay, Position position) {
        this.skippable = skippable;
        this.skipOffset = skipOffset;
        this.autoPlay = autoPlay;
        this.position = position;
    }

    public static VastProperties createVastPropertiesForNonSkippableVideo(boolean autoPlay, Position position) {
        if (position == null) {
            throw new IllegalArgumentException("Position is null");
        }
        return new VastProperties(false, 0f, autoPlay, position);
    }

    @Override
    public String toString() {
        return "VastProperties[skippable=" + skippable + ", skipOffset=" + skipOffset + ", autoPlay=" + autoPlay
                + ", position=" + position + "]";
    }
}
