package com.briridor.virtuososdk.ads.googledai.parser;

import java.util.ArrayList;
import java.util.List;

/**
 * One ad break of a DAI stream: its type (pre, mid, post), start and duration in seconds, and
 * its ads in play order.
 */
public class DAIAdBreak {
    public String type;
    public float start;
    public float duration;
    public List<DAIAd> ads = new ArrayList<DAIAd>();
}
