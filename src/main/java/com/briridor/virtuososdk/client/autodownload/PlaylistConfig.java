/*
 * Holds one playlist's settings in final fields that the package-private constructor sets once and
 * the IPlaylistConfig getters read back. There are no setters, so the values never change after
 * construction.
 */
package com.briridor.virtuososdk.client.autodownload;

/**
 * Immutable playlist settings, built by PlaylistConfigBuilder.
 */
class PlaylistConfig implements IPlaylistConfig
{
    private final String name;
    private final boolean playbackRequired;
    private final boolean assetHistoryConsidered;
    private final boolean searchFromBeginning;

    /**
     * Takes each value as given without checks, so a null name is kept and getName returns null.
     */
    PlaylistConfig(String name, boolean playbackRequired, boolean assetHistoryConsidered, boolean searchFromBeginning)
    {
        this.name = name;
        this.playbackRequired = playbackRequired;
        this.assetHistoryConsidered = assetHistoryConsidered;
        this.searchFromBeginning = searchFromBeginning;
    }

    @Override
    public String getName()
    {
        return name;
    }

    @Override
    public boolean isPlaybackRequired()
    {
        return playbackRequired;
    }

    @Override
    public boolean isAssetHistoryConsidered()
    {
        return assetHistoryConsidered;
    }

    @Override
    public boolean isSearchFromBeginningEnabled()
    {
        return searchFromBeginning;
    }
}
