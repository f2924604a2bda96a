package com.valroto.android.video.playback.player.args;

import androidx.annotation.Nullable;

/**
 * Represents the images of a curtain riser.
 */
public interface  StreamCurtainRiser
{
    /**
     * Key art image URL found in the StreamCurtainRiser object
     * @return key art image URL found in the StreamCurtainRiser object
     */
    @Nullable
    String getKeyArtImageUrl();

    /**
     * Network logo image URL found in the StreamCurtainRiser object
     * @return network logo image URL found in the StreamCurtainRiser object
     */
    @Nullable
    String getNetworkLogoImageUrl();
}
