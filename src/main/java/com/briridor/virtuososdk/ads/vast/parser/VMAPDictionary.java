/*
 * Holds VMAP element and attribute names as string constants. _ADBREAK covers AdBreak attributes
 * and children, and _ADSOURCE covers those of AdSource.
 */
package com.briridor.virtuososdk.ads.vast.parser;

/**
 * Defines XML element and attribute names used for VMAP documents.
 */
public final class VMAPDictionary {

	/**
	 * VMAPParser compares these names ignoring case. VirtuosoVideoAdPackage writes them with a
	 * vmap: prefix, spelled exactly as here.
	 */
	public static class _ADBREAK {
		public final static String BREAK_ID	       		= "breakId";
		public final static String BREAK_TYPE			= "breakType";
		public final static String TIME_OFFSET 			= "timeOffset";
		public final static String REPEAT_AFTER      		= "repeatAfter";
		public final static String EXTENSIONS       		= "Extensions";
		public final static String TRACKING_EVENTS		= "TrackingEvents";
		public final static String TRACKING      		= "Tracking";
		public final static String TRACKING_EVENT      		= "event";
		public final static String AD_SOURCE       	= "AdSource";

		public static class _ADSOURCE {
			public final static String ID	       		= "id";
			public final static String ALLOW_MULTIPLE		= "allowMultipleAds";
			public final static String FOLLOW_REDIRECTS 		= "followRedirects";
			public final static String AD_TAG_URI    		= "AdTagURI";
			public final static String VAST_AD_DATA     	= "VASTAdData";
			public final static String CUSTOM_AD_DATA		= "CustomAdData";
		}
		
	}

	/**
	 * VERSION is the attribute on the VMAP root, which VirtuosoVideoAdPackage sets to 1.0.
	 */
	public final static String ADBREAK     = "AdBreak";
	public final static String VMAP        = "VMAP";
	public final static String VERSION     = "version";
}
