package com.briridor.virtuososdk.client.autodownload;

import android.text.TextUtils;

/**
 * Helper class for building custom playlist configurations.
 */
public class PlaylistConfigBuilder
{
    /**
     * A null name is only caught when build() runs, not when the builder is created.
     */
    private String playlistName = null;
    /**
     * With the no-argument constructor, playback is required unless requirePlayback(false) is
     * called; the other flags start false.
     */
    private boolean playbackRequired = true;
    private boolean assetHistoryConsidered = false;
    private boolean searchFromBeginning = false;

    /**
     * Validate the supplied data and create an {@link IPlaylistConfig}
     *
     * @return
     *         a completed IPlaylistConfig object.
     * @exception IllegalArgumentException
     *              if no playlist name has been provided.
     */
    public IPlaylistConfig build()
    {
        // Rejects both a null and an empty name, so a config never leaves build() without a name.
        if(TextUtils.isEmpty(playlistName))
            throw new IllegalArgumentException("Playlist requires a name");

        return new PlaylistConfig(playlistName, playbackRequired, assetHistoryConsidered, searchFromBeginning);
    }

    /**
     * Search the History for previous assets in this Playlist
     *
     * @param consider
     *              Indicate whether Asset History should be considered for assets in this playlist
     *
     * @return
     *        The given instance of the builder. Used for chaining of other operations.
     */
    public PlaylistConfigBuilder considerAssetHistory(boolean consider)
    {
        assetHistoryConsidered = consider;
        return this;
    }

    /**
     * Set whether playback is required for this playlist.
     *
     * @param required true if playback is required.
     *
     * @return
     *        The given instance of the builder. Used for chaining of other operations.
     */
    public PlaylistConfigBuilder requirePlayback(boolean required)
    {
        playbackRequired = required;
        return this;
    }


    /**
     * Set whether the Playlist starts searching for the next available asset
     * from the beginning of the list.
     *
     * @param enable
     *              Indicate whether this configuration should start looking for the next
     *              asset from the beginning of the playlist or not.
     * @return
     *        The given instance of the builder. Used for chaining of other operations.
     */
    public PlaylistConfigBuilder searchFromBeginning(boolean enable)
    {
        searchFromBeginning = enable;
        return this;
    }

    /**
     * Ensure that the {@link IPlaylistConfig} created by this builder has a reference to the
     * supplied name.
     *
     * @param name
     *              The name of the playlist.
     * @return
     *        The given instance of the builder. Used for chaining of other operations.
     */
    public PlaylistConfigBuilder withName(String name)
    {
        playlistName = name;
        return this;
    }

    /**
     * Populate the builder with the contents of an existing {@link IPlaylistConfig} instance.
     *
     * @param config
     *              Configuration parameters to be used as seed data in the builder.
     */
    public PlaylistConfigBuilder(IPlaylistConfig config)
    {
        // Every field is overwritten from the seed config; later setter calls can still change
        // them before build().
        playlistName = config.getName();
        playbackRequired = config.isPlaybackRequired();
        assetHistoryConsidered = config.isAssetHistoryConsidered();
        searchFromBeginning = config.isSearchFromBeginningEnabled();
    }

    /**
     * Construct a new playlist config builder. Completed configurations can be created
     * using the {@link #build} method
     */
    public PlaylistConfigBuilder()
    {
    }
}
