/*
 * Plain data model for one VAST ad, made of public mutable fields nested per element, with every
 * list created empty so code filling it can append without null checks. An ad holds an inline part
 * with impressions and creatives. A creative may carry a linear part (duration, tracking, clicks,
 * media files), companions or non-linear ads. Nothing here parses or validates, so all values come
 * from the code that fills the object.
 */
package vast;

import java.util.ArrayList;
import java.util.List;

public class VastAd {

	public static class Tracking {
		public String event;
		public String offset;
		public String url;
	}
	
	public static class VastLinear
	{
		public static class CustomClick {
			public String id;
			public String url;
		}
		
		public static class ClickTracking {
			public String id;
			public String url;
		}
		
		public static class VideoClicks {
			public String clickThrough;
			public String clickThroughId;
			public List clickTrackings = new ArrayList();
			public List customClicks = new ArrayList();
		}
		
        public static class MediaFile {
			public String delivery;
			public String type;
			public String codec;
			public String id;
			public int bitrate;
			public int minBitrate;
			public int maxBitrate;
			public int width;
			public int height;
			/**
			 * Defaults to true while maintainAspectRatio defaults to false, so a MediaFile left
			 * unfilled reads as scalable.
			 */
			public boolean scalable = true;
			public boolean maintainAspectRatio;
			public String apiFramework;
			/** The media file's address, the element's text. */
			public String url;
		}

        public String duration;
        /** The Duration text in seconds, as parseDuration gives it. */
        public int durationSec;
        /**
         * Starts at -1, unlike MediaFile.maxBitrate, which starts at 0 as an unset int.
         */
        public int maxBitrate = -1;
        public String skipOffset;
        public VideoClicks videoClicks;
        public List trackings = new ArrayList();
        public List mediaFiles = new ArrayList();
	}

	public static class CompanionAds {
		public static class Companion {
			public List items = new ArrayList();
		}
    	public List companions = new ArrayList();
	}
	
	/**
	 * Declares no members, so a creative's nonLinearAds can only mark that such ads are present.
	 */
	public static class NonLinearAds {
		
	}
	
	public static class VastCreative {
		public String id;
		public String adId;
		public int sequence = 0;
		public VastLinear linear;
    	public CompanionAds companionAds;
    	public NonLinearAds nonLinearAds;
	}
	
	public static class VastImpression {
		public String id;
		public String url;
	}

	public static class VastInline {
		public String error;
		public String advertiser;
		public String adSystem;
		public String adTitle;
		public String description;
		public String pricing;
		public String pricingModel;
		public String pricingCurrency;
		public String survey;
		public String expires;
		public List impressions = new ArrayList();
		public List creatives = new ArrayList();
	}

	public String id;
	public String title;
	public int sequence;
	public VastInline inline;
}
