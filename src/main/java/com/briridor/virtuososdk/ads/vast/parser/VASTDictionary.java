/*
 * Holds the element and attribute names for VAST XML as string constants. They are nested by where
 * they occur: AD for names under an Ad element, _INLINE for InLine children, and _CREATIVE for
 * names inside a Creative.
 */
package com.briridor.virtuososdk.ads.vast.parser;

/**
 * Defines XML element and attribute names used for VAST documents.
 */
public final class VASTDictionary {

	/**
	 * Names of the Ad element's attributes and children, together with the children shared by
	 * InLine and Wrapper.
	 */
	public static class AD {
		public final static String ID       		= "id";
		public final static String SEQUENCE 		= "sequence";
		public final static String WRAPPER      	= "Wrapper";
		public final static String INLINE       	= "InLine";
		public final static String ERROR       	= "Error";
		public final static String EXTENSIONS		= "Extensions";

		//children of INLINE and Wrapper
		public final static String AD_SYSTEM    	= "AdSystem";
		public final static String CREATIVES    	= "Creatives";
		public final static String CREATIVE     	= "Creative";

		public static class _INLINE {
			public final static String ADVERTISER  = "Advertiser";
			public final static String SURVEY      	= "Survey";
			public final static String IMPRESSION 	= "Impression";
			public final static String TITLE 		= "AdTitle";
			public final static String DESCRIPTION  = "Description";
			public final static String PRICING      = "Pricing";
			/**
			 * model and currency are lower-case attribute names of the Pricing element.
			 */
			public final static String PRICING_MODEL = "model";
			public final static String PRICING_CURRENCY = "currency";
		}
		
		public static class _CREATIVE {
			public final static String COMPANION      = "Companion";

			public final static String LINEAR           = "Linear";
			/**
			 * skipoffset is an attribute of Linear, unlike the element names around it.
			 */
			public final static String SKIP_OFFSET      = "skipoffset";
			public final static String DURATION         = "Duration";
			public final static String VIDEO_CLICKS     = "VideoClicks";
			public final static String CLICK_THROUGH    = "ClickThrough";
			public final static String CLICK_TRACKING   = "ClickTracking";
			public final static String CUSTOM_CLICK     = "CustomClick";

			public static final String COMPANIONADS = "CompanionAds";

			public static final String NONLINEAR = "NonLinearAds";
			public static final String ASPECTRATION = "maintainAspectRatio";
			public static final String SCALABLE = "scalable";

			public final static String ICON             = "Icon";
			public final static String ICONS            = "Icons";
			public final static String TRACKING_EVENTS  = "TrackingEvents";
			public final static String TRACKING         = "Tracking";
			/**
			 * event and offset are attribute names on Tracking elements.
			 */
			public final static String EVENT            = "event";
			public final static String OFFSET           = "offset";
			public final static String CREATIVE_EXTENSION = "CreativeExtensions";

			public final static String MEDIAFILES   = "MediaFiles";
			public final static String MEDIAFILE    = "MediaFile";

			/**
			 * The lower-case names from here down are MediaFile attributes.
			 */
			public final static String DELIVERY     = "delivery";
			public final static String TYPE         = "type";
			public final static String WIDTH        = "width";
			public final static String HEIGHT       = "height";
			public final static String BITRATE      = "bitrate";
			public final static String CODEC      	= "codec";
			public final static String MINBITRATE      	= "minBitrate";
			public final static String MAXBITRATE      	= "maxBitrate";

		}

	}

	public final static String Ad          = "Ad";
	/**
	 * VirtuosoVideoAdPackage uses this as the root of every VAST block it builds, so this exact
	 * spelling appears in its output.
	 */
	public final static String VAST        = "VAST";
	/**
	 * Attribute on the VAST element, which VirtuosoVideoAdPackage sets to 3.0.
	 */
	public final static String VERSION     = "version";
}
