package com.briridor.virtuososdk.ads.vast.parser;

import java.util.ArrayList;
import java.util.List;

/**
 * A parsed VAST document: the version attribute of its root and the InLine ads VastParser kept,
 * in document order.
 */
public class VAST {
	public String version;
	public List<VastAd> ads = new ArrayList<VastAd>();
}
