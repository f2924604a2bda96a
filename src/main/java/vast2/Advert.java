/*
 * Builds one playable advert from a parsed VAST ad state and tracks its place on a session's
 * global clock. The constructor splits the ad id into an id and a key and replaces missing lists,
 * maps and trackers with empty ones. start() then attaches the verification listeners, fills a
 * time-ordered table of linear tracking events keyed by milliseconds from the advert's start, and
 * marks the advert active. Callers later read that table through getEvents(), drop fired entries
 * with removeEvent(), or cut it short with truncateAt(). setOffset() places the advert on the
 * global clock, and getOffset() and getAbsoluteTime() read that position back.
 */
package vast2;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import app.util8.Log2;
import app.util8.ParseUtils;
import app.util8.MarkupIndenter;

/**
 * The advert helper class. It wraps the various advert components together.
 */
public final class Advert
{
  /**
   * Display labels for each ViewState, keyed by enum so lookups follow the enum's declaration
   * order.
   */
  private final static Map VIEWABLE_LABELS = new EnumMap(ViewState.class);

  static
  {
    VIEWABLE_LABELS.put(ViewState.VIEWABLE, "Viewable");
    VIEWABLE_LABELS.put(ViewState.NOT_VIEWABLE, "NotViewable");
    VIEWABLE_LABELS.put(ViewState.VIEW_UNDETERMINED, "ViewUndetermined");
  }

  private final AdLineage lineage;
  private final XmlElement extensions;
  private final String adId;
  private final String adKey;
  private final String adType;
  private final List verifications;
  private final List listeners;
  private final NonLinearAds viewTracker;
  private final CompanionGroup mediaTracker;
  private final Map viewableImpressions;
  private final TrackingEvent2 errors;
  private final LinearCreative timing;
  /**
   * Sorted by offset so iteration yields events in playback order; each offset holds exactly one
   * event name.
   */
  private final Map eventPositions = new TreeMap();// Linear events
  private final HashMap params = new HashMap();
  private final boolean filler;
  private final boolean viewableEnabled;
  private final int sequence;
  private TrackingEvent2 impressions;
  /**
   * Set by setOffset(); truncateAt() subtracts it to turn a global time into a time relative to
   * this advert.
   */
  private long offset; // Offset on global clock
  private SessionHost timeline;
  private boolean active;
  private boolean complete;

  Advert(VastParser.AdState request)
  {
    if (null != request.id)
    {
      // An id such as "123_YO_abc" gives adId "123" and adKey "abc"; an id with no separator or
      // with more than one gives empty strings for both.
      final String[] args = request.id.split("_YO_");
      if (2 == args.length)
      {
        adId = args[0];
        adKey = args[1];
      }
      else
      {
        adId = "";
        adKey = "";
      }
    }
    else
    {
      adId = "";
      adKey = "";
    }

    verifications = (null != request.properties) ? request.properties : Collections.emptyList();
    timing = request.linearCreative;
    viewTracker = (null != request.nonLinearAds) ? request.nonLinearAds : new NonLinearAds();
    mediaTracker = (null != request.companionGroup) ? request.companionGroup :  new CompanionGroup();
    impressions = request.impression;
    errors = request.error;
    viewableImpressions = (null != request.viewableImpressions) ? request.viewableImpressions : Collections.emptyMap();
    listeners = (null != request.verifications) ? request.verifications : Collections.emptyList();
    sequence = request.sequence;
    adType = request.adType;
    filler = request.filler;
    viewableEnabled = request.filler;
    // An unresolved lineage is dropped, so toString() only prints a resolved one.
    lineage = ((null != request.adLineage) && request.adLineage.isResolved()) ? request.adLineage : null;
    extensions = request.adExtension;
    timeline = null;
    active = false;
    complete = false;
  }

  /**
   * Starts prefetching of non-linear and companion resources when the
   * session properties ask for it.
   */
  private void processTracking(PlaybackSession.SessionProperties properties)
  {
    if (properties.isPrefetchResources())
    {
      // Both trackers get the same timeout from the session properties.
      viewTracker.scheduleNotify(properties.getResourceTimeout());
      mediaTracker.notifyCompanionsAsync(properties.getResourceTimeout());
    }
  }

  /**
   * Schedules the event @p data at the given fraction of the duration.
   */
  private void scheduleEvent(String data, double progress)
  {
    // Fractions map onto the linear duration: with a 10000 ms duration, 0.25 lands at 2500.
    int offset = (int)(progress * timing.getDuration());// Position in milliseconds
    // Keys must stay unique, so a clashing event moves one millisecond later: "loaded" and "start"
    // both ask for 0, and "start" ends up at 1.
    while (true == eventPositions.containsKey(offset))// If multiple events share same offset, just add them by a millisecond
    {
      ++offset;
    }

    eventPositions.put(offset, data);
  }

  private static String formatMap(Map data)
  {
    StringBuilder logStr = new StringBuilder();

    // An empty map prints "NONE"; otherwise each entry goes on its own indented line.
    if (0 < data.size())
    {
      for (Object entry : data.entrySet())
      {
        logStr.append(MarkupIndenter.indentLines("\n " + entry.toString()));
      }
    }
    else
    {
      logStr.append("NONE");
    }

    return logStr.toString();
  }

  /**
   * Converts a progress event @p data into a fraction of the duration,
   * or a negative value when it is malformed.
   */
  private double parseProgressOffset(Map.Entry data)
  {
    double progress = -1.0;
    // The key must split on "-" into exactly two parts, such as "progress-50%"; a key with more
    // dashes is rejected and logged.
    final String[] args = ((String)data.getKey()).split("-");
    if (2 != args.length)
    {
      Log2.error(LogTag.getTag(), "Badly formed progress event in VAST/VMAP:" + (String)data.getKey());
    }
    else if ((args[1]).contains("%"))
    {
      // The trailing "%" is stripped, so "50%" gives 50 / 100 = 0.5; unparsable or negative text
      // ends as a negative result.
      Double value = ParseUtils.parseDoubleOrNull(args[1].substring(0, args[1].length() - 1));
      progress = (null != value) ? (value / 100.0) : -1.0;
      if (0.0 > progress)
      {
        Log2.error(LogTag.getTag(), "Badly formed percentage string in VAST/VMAP:" + args[1]);
      }
    }
    else
    {
      // Stored as absolute time, converted relative to the duration
      progress = ((double)ParseUtils.parseTimeMillisOrDefault(args[1], -1)) / timing.getDuration();
    }

    return progress;
  }

  private void reportError(SessionResult error)
  {
    // Used as the error callback for verification listeners; a later error overwrites the REASON
    // recorded by an earlier one.
    putParam("REASON", String.valueOf((error.getValue())));
  }

  void removeEvent(int offset)
  {
    eventPositions.remove(offset);
  }

  void clearEvents()
  {
    eventPositions.clear();
  }

  void deactivate()
  {
    active = false;
  }

  void setOffset(long data)
  {
    offset = data;
  }

  public void putParam(String name, String value)
  {
    params.put(name, value);
  }

  void truncateAt(long time)
  {
    // With an offset of 30000 and a time of 35000, the advert is cut to 5000 ms.
    final long timeRelative = time - getOffset();
    timing.setDuration(timeRelative);

    for (Iterator it = eventPositions.entrySet().iterator(); it.hasNext();)
    {
      final Map.Entry node = (Map.Entry)it.next();
      // Events at exactly the new duration are kept; only those strictly later are dropped.
      if (((int)node.getKey()) > timeRelative)
      {
        it.remove();
      }
    }

    // A truncated advert counts as complete.
    complete = true;
  }

  public long getDuration()
  {
    // Fillers report zero so they take no time in duration totals, even when a linear creative is
    // present.
    return (filler) ? 0 : timing.getDuration();
  }

  long getAbsoluteTime()
  {
    // Uses the linear duration directly, so it needs a linear creative even for fillers.
    return offset + timing.getDuration();
  }

  public XmlElement getExtensions()
  {
    return extensions;
  }

  public String getAdId()
  {
    return adId;
  }

  /**
   * Returns a new TrackingEvent2 built from the stored impressions; with consume set, later calls
   * return null so the impressions are handed out once.
   */
  TrackingEvent2 takeImpressions(boolean consume)
  {
    if (null != impressions)
    {
      TrackingEvent2 data = new TrackingEvent2(impressions);
      if (true == consume)
      {
        impressions = null;
      }
      return data;
    }

    return null;
  }

  public LinearCreative getTiming()
  {
    return timing;
  }



  public Map getParams()
  {
    // A read-only view, so later putParam() calls still show through it.
    return Collections.unmodifiableMap(params);
  }

  public String getAdKey()
  {
    return adKey;
  }

  public AdProperty findVerification(String name)
  {
    // Returns the first property whose name matches, or null when none does.
    for (Object verification : verifications)
    {
      AdProperty property = (AdProperty) verification;
      if (property.getName().equals(name))
      {
        return property;
      }
    }

    return null;
  }

  public int getSequence()
  {
    return sequence;
  }

  public long getOffset()
  {
    return offset;
  }

  TrackingEvent2 getTimingEvent(String eventName)
  {
    return timing.getTrackingEvent(eventName);
  }

  List collectResources(String eventName)
  {
    // Holds at most two events, the linear one before the non-linear one, and is empty when
    // neither has the event name.
    List data = new ArrayList();
    final TrackingEvent2 timingEvent = timing.getTrackingEvent(eventName);
    if (null != timingEvent)
    {
      data.add(timingEvent);
    }
    final TrackingEvent2 viewEvent = viewTracker.getTrackingEvent(eventName);
    if (null != viewEvent)
    {
      data.add(viewEvent);
    }

    return Collections.unmodifiableList(data);
  }

  Map getEvents()
  {
    return Collections.unmodifiableMap(eventPositions);
  }

  @Override
  public String toString()
  {
    // When isViewable() is true only a short header with the duration is printed; the full dump
    // follows otherwise.
    if (isViewable())
    {
      return ("\n" + "--- " + "Advert" + " ---"
              + "\n" + " - Filler duration:" + getDuration()
              + "\n");
    }

    StringBuilder impressionsStr = new StringBuilder();
    StringBuilder viewableStr = new StringBuilder();
    StringBuilder verificationStr = new StringBuilder();
    StringBuilder errorStr = new StringBuilder();

    // Basic impressions
    impressionsStr.append("\n");
    impressionsStr.append("* Impression(s):");

    if (null != impressions)
    {
      for (Object urlStr : impressions.getUrls())
      {
        impressionsStr.append(MarkupIndenter.indentLines("\n" + " - " + ((String) urlStr)));
      }
    }
    else
    {
      impressionsStr.append("NONE");
    }

    // Viewable impressions
    viewableStr.append(("\n"
                        + "* Viewable Impression(s):"
                        + formatMap(viewableImpressions)));

    // AdVerification impressions
    verificationStr.append(("\n"
                            + "* Ad Verification(s):"
                            + MarkupIndenter.indentLines(listeners)));

    // Error URLs
    errorStr.append("\n");
    errorStr.append("* Error(s):");

    if (null != errors)
    {
      for (Object urlStr : errors.getUrls())
      {
        errorStr.append(MarkupIndenter.indentLines("\n" + " - " + ((String) urlStr)));
      }
    }
    else
    {
      errorStr.append("NONE");
    }

    StringBuilder out = new StringBuilder("\n");
    out.append("--- ");
    out.append("Advert");
    out.append(" ---");
    out.append("\n");
    out.append(" ID:");
    out.append(adKey);
    out.append("(");
    out.append(adId);
    out.append(")");
    out.append(" duration:");
    out.append(getDuration());
    out.append(" sequence:");
    out.append(sequence);
    out.append(" adtype:");
    out.append(adType);
    out.append(" isActive:");
    out.append(isActive());

    for (Object verification : verifications)
    {
      out.append("\n");
      out.append(MarkupIndenter.indentLines((AdProperty)verification));
    }

    if (null != extensions)
    {
      out.append("\n");
      out.append(" * Extensions:");
      out.append("\n");
      out.append(MarkupIndenter.indentLines(this.getExtensions()));
    }

    if (null != lineage)
    {
      out.append("\n");
      out.append(" * Lineage -");
      out.append("\n");
      out.append(MarkupIndenter.indentLines(lineage));
    }

    out.append(MarkupIndenter.indentLines(impressionsStr));
    out.append(MarkupIndenter.indentLines(viewableStr));
    out.append(MarkupIndenter.indentLines(verificationStr));
    out.append(MarkupIndenter.indentLines(errorStr));

    // The linear creative is only dumped for non-filler adverts.
    if (false == filler)
    {
      out.append(MarkupIndenter.indentLines(timing));
    }

    out.append(MarkupIndenter.indentLines(viewTracker));
    out.append(MarkupIndenter.indentLines(mediaTracker));

    return out.toString();
  }

  public boolean isActive()
  {
    return true == active;
  }

  public boolean isFiller()
  {
    return filler;
  }

  public boolean isViewable()
  {
    return true == viewableEnabled;
  }

  public boolean isComplete()
  {
    return true == complete;
  }

  public boolean isValid()
  {
    boolean valid = false;
    if (true == filler)
    {
      // A filler is valid only when it carries no linear creative.
      valid = (null == timing) ? true : false;
    }
    else
    {
      // A non-filler needs both a non-empty key from the split id and a linear creative.
      valid = (!TextUtils.isEmpty(adKey)) && (null != timing) ? true : false;
    }

    return valid;
  }

  void start(final SessionHost timeline)
  {
    this.timeline = timeline;
    for (final Object listener : listeners)
    {
      ((AdVerification2)listener).attachSession(timeline, this::reportError);
    }

    // Fillers get no timed events; a non-filler needs its linear creative here, since each
    // scheduled offset is derived from its duration.
    if (false == filler)
    {
      scheduleEvent("loaded", 0.00);
      scheduleEvent("start", 0.00);
      scheduleEvent("firstQuartile", 0.25);
      scheduleEvent("midpoint", 0.50);
      scheduleEvent("thirdQuartile", 0.75);
      scheduleEvent("complete", 1.00);

      Set keySet = timing.getTrackingEvents().entrySet();
      for (Object s : keySet)
      {
        Map.Entry data = (Map.Entry) s;
        // Only keys containing "progress" are scheduled; keys whose offset parses negative are
        // skipped.
        if (true == ((String) data.getKey()).contains("progress"))
        {
          final double progress = parseProgressOffset(data);
          if (0.0 <= progress)
          {
            scheduleEvent((String) data.getKey(), progress);
          }
        }
      }
    }

    // The non-linear tracking events are refreshed before they are copied onto the linear creative
    // as interactive events.
    viewTracker.updateTrackingEvents();
    if (null != timing)
    {
      timing.setInteractiveEvents(viewTracker.getNonLinearAds());
    }

    // Prefetching starts only after all events are scheduled, and the advert becomes active last.
    processTracking(timeline.getProperties());
    active = true;
  }
}
