package com.briridor.virtuososdk.ads.googledai.parser;

/**
 * One ad of a DAI ad break. start and duration are in seconds; a start of 0 means the server
 * gave none.
 */
public class DAIAd {
    public String ad_id;
    public int seq;
    public String ad_system;
    public String title;
    public String description;
    public float start;
    public float duration;
}
