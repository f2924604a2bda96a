package com.briridor.virtuososdk.ads.googledai.parser;

import java.util.ArrayList;
import java.util.List;

/**
 * The server-side DAI stream document, read by DAIParser through Moshi (field names are the JSON
 * keys). Times and durations are in seconds; valid_for has the form 1h30m0s and valid_until is a
 * date string, DAIProcessor derives the refresh time from them.
 */
public class DAIAdStream {
    public String stream_id;
    public String hls_master_playlist;
    public String media_verification_url;
    public float total_duration;
    public float content_duration;
    public String valid_for;
    public String valid_until;
    public List<DAIAdBreak> ad_breaks = new ArrayList<DAIAdBreak>();
}
