/*
 * Sets up a video-on-demand session from a VMAP document fetched over HTTP. loadAsync queues the
 * work on the shared executor; requestVmap records the URL and fetches it. The response then goes
 * to the fallback handler, is parsed as VMAP, or starts the session as failed, after which the
 * caller's listener is called. A valid VMAP sets the session URL, interval, source URL and three
 * break lists. When it reports tracking, a second fetch loads the last linear break's ad tag,
 * whose breaks replace placeholders with equal start times.
 */
package vast2;

import ad.manifest.ContentTypes;
import ad.manifest.VmapSummary;
import app.proxy.HttpFetcher;
import app.proxy.HttpRequest2;
import app.proxy.HttpResponse;
import app.util8.Log2;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * VOD session that loads its ad breaks from a VMAP document.
 */
public class VodAdRequest
		extends VodSession
{
	private static final Pattern schemePattern = Pattern.compile("(.+?://)");

	protected VodAdRequest(SessionProperties newProperties)
	{
		super(newProperties);
		setPolicy(new PlaybackModeSeekPolicy(PlaybackSession.StreamType.VOD));
	}

	private static void fetchVmap(PlaybackSession.SessionProperties params, String primaryUrl,
	                              EventListener listener)
	{
		// Each load builds a new session instance, which the listener later receives wrapped in a
		// SessionResult.
		new VodAdRequest(params).requestVmap(primaryUrl, listener);
	}

	static void logParseError(VmapSummary summary)
	{
		// A null summary prints the text null for each field instead of failing.
		String message = String.format("Unable to parse VMAP data:%n - Stream duration:%s%n - Host node:%s%n" +
				"Host suffix:%s",
		                               (summary != null)
		                               ? summary.getStreamDuration()
		                               : "null",
		                               (summary != null) ? summary.getHost()
		                                                 : "null",
		                               (summary != null) ? summary.getHostPath()
		                                                 : "null");
		Log2.log(2, LogTag.getTag(), message);
	}

	public static void loadAsync(final String url, final PlaybackSession.SessionProperties params,
	                             final EventListener listener)
	{
		Runnable task = new Runnable()
		{
			@Override
			public void run()
			{
				fetchVmap(params, url, listener);
			}
		};
		PlaybackSession.EXECUTOR.submit(task);
	}

	static String extractScheme(String url)
	{
		Matcher matcher = schemePattern.matcher(url);

		if (matcher.find())
		{
			return matcher.group(1);
		}
		else
		{
			Log2.warn(LogTag.getTag(), "Unable to match scheme in primary Url, assuming: http://");
			return "http://";
		}
	}

	void applyVmap(VmapSummary summary, String scheme)
	{
		// Puts the scheme of the requested URL before the VMAP's host and path, replacing the URL
		// stored in requestVmap.
		setSessionUrl(scheme + summary.getHost() + summary.getHostPath());
		setInterval(summary.getStreamDuration());
		setSourceUrl(summary.getStreamKey());

		// Breaks are appended to the existing lists, not substituted for them.
		linearAdverts.addAll(summary.getLinearBreaks());
		nonLinearAdverts.addAll(summary.getNonLinearBreaks());
		displayAdverts.addAll(summary.getDisplayBreaks());

		Log2.log(64, LogTag.getTag(), summary.summarize(true));
	}

	/**
	 * Requests the VMAP document at the given URL.
	 *
	 */
	void requestVmap(final String primaryUrl, final EventListener listener)
	{
		Log2.logSdkEvent("sdk init");

		// Record the requested URL before the network call
		setSessionUrl(primaryUrl);

		HttpRequest2 request = new HttpRequest2(primaryUrl, getProperties().getCustomHeaders(),
		                                       getProperties().getUserAgent(),
		                                       getProperties().getTimeout());
		HttpFetcher.fetch(request, new EventListener()
		{
			@Override
			public void handle(SessionResult result)
			{
				onVmapResponse(primaryUrl, listener, result);
			}
		});
	}

	void parseVmap(byte[] body)
	{
		VmapSummary summary = VastParser.parse(body, this);

		// Result codes: valid with tracking gives INITIALISED and -22 plus a queued partial fetch;
		// valid without tracking gives INITIALISED and 0; a null summary gives NO_ANALYTICS and
		// -20; parsed but invalid gives NO_ANALYTICS and 0.
		if ((summary != null) && summary.isValid())
		{
			String scheme = extractScheme(getSessionUrl());
			applyVmap(summary, scheme);

			if (summary.hasAnyTracking())
			{
				// The session starts before the partial fetch is queued, so a later merge updates
				// a running session through notifyAnalyticUpdate.
				startSession(SessionState.INITIALISED, -22);

				Runnable vodLoadTask = new Runnable()
				{
					@Override
					public void run()
					{
						fetchPartialVmap();
					}
				};
				PlaybackSession.EXECUTOR.submit(vodLoadTask);
			}
			else
			{
				startSession(SessionState.INITIALISED, 0);
			}

		}
		else
		{
			logParseError(summary);
			if (summary == null)
			{
				startSession(SessionState.NO_ANALYTICS, -20);
			}
			else
			{
				// Parsed, but not a valid VMAP
				startSession(SessionState.NO_ANALYTICS, 0);
			}
		}
	}

	boolean mergePlaceholderBreaks(List linearBreaks)
	{
		// Only breaks with an identifier are placeholders. Each is replaced by the first fulfilled
		// break with an equal start time, and stays unresolved if none matches or the replacement
		// still has an identifier. For example, placeholders at 0 and 30000 with a fulfilled break
		// only at 0 leave 30000 unresolved and return false.
		boolean placeholdersResolved = true;
		for (int placeholderIndex = 0;
		     placeholderIndex < linearAdverts.size();
		     placeholderIndex++)
		{
			AdBreak2 placeholderBreak = linearAdverts.get(placeholderIndex);

			if (placeholderBreak.hasIdentifier())
			{
				for (AdBreak2 fulfilledBreak : (List<AdBreak2>)linearBreaks)
				{
					if (fulfilledBreak.getStartTime() == placeholderBreak
							.getStartTime())
					{
						linearAdverts.set(placeholderIndex, fulfilledBreak);
						break;
					}
				}

				AdBreak2 finalBreak = linearAdverts
						.get(placeholderIndex);
				if (finalBreak.hasIdentifier())
				{
					placeholdersResolved = false;
				}

			}
		}

		if (!placeholdersResolved)
		{
			Log2.warn(LogTag.getTag(), "At least one placeholder ad break was not fulfilled");
		}
		return placeholdersResolved;
	}

	@Override
	public void onPositionUpdate(long pos)
	{
		// Heartbeat handling sees the position before the base class does.
		handleHeartbeat(pos);

		super.onPositionUpdate(pos);
	}

	@Override
	public void onSeekEvent(PlaybackEvent2
			playerEvent, long pos)
	{
		// Seeks, advert skips and advert rewinds mark a seek as pending before the base class
		// handles the event; other events leave the flag as it is.
		if ((playerEvent == PlaybackEvent2.SEEK)
			|| (playerEvent == PlaybackEvent2.ADVERT_SKIP)
			|| (playerEvent == PlaybackEvent2.ADVERT_REWIND))
		{
			seekPending = true;
		}

		super.onSeekEvent(playerEvent, pos);
	}

	@Override
	public StreamType getStreamType()
	{
		return StreamType.VOD;
	}

	void fetchPartialVmap()
	{
		Log2.log(2, LogTag.getTag(), "Found partial VMAP");
		// The tag comes from the last linear break, so linearAdverts must be non-empty. An
		// identifier that cannot form a URL reports an unresolved break and fetches nothing.
		AdBreak2 tagBreak = linearAdverts
				.get(linearAdverts.size() - 1);
		final String tagUri = tagBreak.getIdentifier();
		if (HttpFetcher.toUrl(tagUri) == null)
		{
			Log2.warn(LogTag.getTag(),  "adTagURI for partial ad break empty or malformed");
			getAnalyticsDispatcher()
					.notifySessionError(AnalyticsObserver.SessionError.UNRESOLVED_BREAK, this);
			return;
		}

		HttpRequest2 request = new HttpRequest2(tagUri,
		                                       getProperties().getCustomHeaders(),
		                                       getProperties().getUserAgent(),
		                                       getProperties().getTimeout());
		HttpFetcher.fetch(request, new EventListener()
		{
			@Override
			public void handle(SessionResult result)
			{
				onPartialResponse(result);
			}
		});
	}

	void mergeVmap(byte[] body)
	{
		VmapSummary fulfilledVmap = VastParser.parseDocument(body, false, this);

		if (mergePlaceholderBreaks(fulfilledVmap.getLinearBreaks()))
		{
			getAnalyticsDispatcher().notifyAnalyticUpdate(this);
		}
		else
		{
			Log2.warn(LogTag.getTag(), "Merging into placeholder ad break(s) failed");

			getAnalyticsDispatcher()
					.notifySessionError(AnalyticsObserver.SessionError.UNRESOLVED_BREAK, this);
		}
	}

	private void onPartialResponse(SessionResult result)
	{
		HttpResponse response = (HttpResponse)result.getValue();
		if (response.isSuccess())
		{
			mergeVmap(response.getBody());
		}
		else
		{
			getAnalyticsDispatcher()
					.notifySessionError(AnalyticsObserver.SessionError.UNRESOLVED_BREAK, this);
		}
	}

	private void onVmapResponse(final String primaryUrl, final EventListener listener, SessionResult result)
	{
		HttpResponse response = (HttpResponse)result.getValue();
		if (response.isSuccess())
		{
			// A content type that counts as a fallback type skips VMAP parsing and goes to
			// handleResponse.
			if (ContentTypes.isFallbackType(response.getContentType()))
			{
				handleResponse(response);
			}
			else
			{
				parseVmap(response.getBody());
			}
		}
		else
		{
			// Treat this as reported load failed
			Log2.warn(LogTag.getTag(),
			          "VMAP request failed, url: " + primaryUrl +
			          ", status: " + response.getStatusCode() +
			          ", error: " + response.getErrorCode());
			// A failed response starts the session as FAILED, with a value that
			// resolveContentLength derives from the response.
			startSession(PlaybackSession.SessionState.FAILED, resolveContentLength(response));
		}

		// Reached on every branch after the session is started or handed to handleResponse, and
		// passes this session to the listener.
		listener.handle(new SessionResult(this));
	}
}
