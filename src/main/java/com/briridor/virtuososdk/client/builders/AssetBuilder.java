package com.briridor.virtuososdk.client.builders;

import java.net.URL;

/**
 * Base of the asset builders: holds the values common to all asset types until
 * {@link #build()} turns them into fixed parameters. -1 for the expiry values means the
 * backplane defaults apply; the availability window is open by default.
 *
 * @param <T> the type of parameters built
 */
public abstract class AssetBuilder<T extends AssetParams> {

    /** asset id */
    protected String aId;
    /** manifest or file url */
    protected URL url;
    /** add to the download queue once created */
    protected boolean add;
    /** metadata */
    protected String md;
    /** playlist name */
    protected String plName;
    /** expire after download, seconds */
    protected long ead = -1;
    /** expire after play, seconds */
    protected long eap = -1;
    /** availability window start */
    protected long sw = -1;
    /** availability window end */
    protected long ew = Long.MAX_VALUE;
    /** asset download limit */
    protected int adl = -1;

    /**
     * @return parameters built from the values set; throws if a required value is missing.
     */
    public abstract T build();
}
