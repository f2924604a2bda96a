/*
 * Plain data holder for a parsed VAST Ad: public fields with no logic, nested to mirror the XML.
 * An ad carries a Wrapper or an InLine body, and each Creative may hold linear, non-linear and
 * companion parts. Lists initialised here start empty; the others stay null until assigned.
 */
package com.briridor.virtuososdk.ads.vast.parser;

import java.util.ArrayList;
import java.util.List;

public class VastAd {

	public String adId;
	/**
	 * Stays 0 until assigned.
	 */
	public int sequence;
	public String adSystem;

	public Wrapper wrapper;
	public InLine inLine;

	/**
	 * Unlike InLine, Wrapper's lists start null, so readers must check before iterating.
	 */
	public static class Wrapper {

		public String VASTAdTagUri;
		public List<Impression> impressions;
		public String error;
		public List<Creative> creatives;

	}

	public static class InLine {

		public List<Impression> impressions = new ArrayList<Impression>();
		public List<Creative> creatives = new ArrayList<Creative>();
		public String advertiser;
		public String survey;
		public String error;
		public String adTitle;
		public String description;
		public String pricingModel;
		public String pricingCurrency;
		public String pricingValue;

	}

	public static class Impression {

		public String id;
		public String url;

	}

	public static class Creative {

		public String id;
		public String adId;
		public String apiFramework;
		public int sequence = 0;
		public Linear linear;
		public NonLinearAds nonLinearAds;
		public CompanionAds companionAds;
	}

	public static class Linear {

		public String skipoffset;
		/**
		 * -1 marks an unknown duration, the same value BaseAdParser.parseDuration returns for text
		 * not in h:m:s form.
		 */
		public int durationSeconds = -1;
		public String durationString;
		public List<MediaFile> mediaFiles = new ArrayList<MediaFile>();
		public VideoClicks videoClicks;
		public List<Tracking> trackingEvents = new ArrayList<Tracking>();

		public static class MediaFile {

			public String id;
			public String delivery;
			public String type;
			public String apiFramework;
			/**
			 * Defaults to true, while maintainAspectRatio defaults to false.
			 */
			public boolean scalable = true;
			public boolean maintainAspectRatio;
			public int bitrate;
			public String codec;
			public int minBitrate;
			public int maxBitrate;
			public int width;
			public int height;

			public String url;
		}

		public static class VideoClicks {

			public String clickThrough;
			public String clickThroughId;
			public List<ClickTracking> clickTracking = new ArrayList<ClickTracking>();
			public List<CustomClick> customClicks = new ArrayList<CustomClick>();

		}

		public static class ClickTracking {
			public String id;
			public String url;
		}

		public static class CustomClick {
			public String id;
			public String url;
		}
	}


	/**
	 * Shared by Companion and NonLinear for their static resource.
	 */
	public static class StaticResource {
		public String type;
		public String url;
	}

	public static class Tracking {

		public String event;
		public String url;
		public String offset;
	}

	public static class CompanionAds {

		public String required;
		public List<Companion> companions = new ArrayList<Companion>();

		public static class Companion {

			public String id;
			public int width;
			public int height;
			public int assetWidth;
			public int assetHeight;
			public int expandedWidth;
			public int expandedHeight;
			public String apiFramework;
			public StaticResource staticResource;
			public String htmlResource;
			public String iframeResource;
			public String altText;
			public String adSlotID;
			public String companionClickThrough;
			public String companionClickTracking;
			public List<Tracking> trackingEvents = new ArrayList<Tracking>();

		}
	}

	public static class NonLinearAds {

		/**
		 * Both lists start null, unlike the lists in Linear and CompanionAds.
		 */
		public List<NonLinear> nonLinears;
		public List<Tracking> trackingEvents;

		public static class NonLinear {
			public String id;
			public int width;
			public int height;
			public int expandedWidth;
			public int expandedHeight;
			public String apiFramework;
			public String minSuggestedDuration;
			public boolean scalable;
			public boolean maintainAspectRatio;
			public String nonLinearClickThrough;
			public String nonLinearClickTracking;
			public StaticResource staticResource;
			public String htmlResource;
			public String iframeResource;
		}
	}
}
