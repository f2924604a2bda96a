/*
 * Turns an HLS master playlist into a Manifest of string properties. parse first checks the text
 * and the playback URL. parseTags then fills the shared properties map from vendor tags and the
 * first URI line. The two URL checks only log. resolveLocation derives a session identifier and
 * URL components and, when needed, rebuilds LOCATION through buildLocation. These steps must run
 * in that order because each one reads keys that an earlier one wrote, and any failed check makes
 * parse return null instead of a Manifest.
 */
package ad.manifest;

import android.text.TextUtils;

import app.proxy.HttpFetcher;

import vast2.LogTag;

import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import app.util8.Log2;

public final class HlsManifestParser2 {
  /**
   * Captures the value of a yo.js query parameter, stopping at the next '&'; a match here marks
   * the session as this kind for buildLocation.
   */
  private static final Pattern YOSPACE_SESSION_PATTERN = Pattern.compile("yo.js=([^&]+)");
  /**
   * Captures everything after ;jsessionid= up to the query's '?', so any slashes that follow the
   * identifier in the path are kept in the capture.
   */
  private static final Pattern GENERIC_SESSION_PATTERN = Pattern.compile(";jsessionid=([^?]+)");

  /**
   * Keys written here are ANALYTICURL, PAUSEURL, LOCATION, FIRSTLEVELPLAYLIST, SESSIONIDENTIFIER,
   * PORT, SCHEME, HOST and QUERYSTRING; the map itself is passed to the Manifest constructor.
   */
  private final Map<String, String> properties = new HashMap<>();

  private HlsManifestParser2() {
  }

  /**
   * Returns true only when a parsable URL holding a session identifier was found; in that case
   * PORT, SCHEME, HOST and QUERYSTRING are set and LOCATION is present after buildLocation.
   */
  private boolean resolveLocation() {
    var hlsMasterUrl = properties.get("LOCATION");
    if (hlsMasterUrl != null) {
      var hlsMasterUrlCheck = HttpFetcher.toUrl(hlsMasterUrl);
      if (hlsMasterUrlCheck == null) {
        Log2.warn(LogTag.getTag(), "Master Url invalid in HLS manifest:" + hlsMasterUrl);
        // An unparsable master URL is dropped, so the first playlist line is used below and
        // buildLocation later rebuilds LOCATION from it.
        properties.remove("LOCATION");
      }
    }

    String hlsMasterUrlToCheck = properties.get("LOCATION");
    if (hlsMasterUrlToCheck == null) {
      hlsMasterUrlToCheck = properties.get("FIRSTLEVELPLAYLIST");
    }

    var masterUrlCheck = HttpFetcher.toUrl(hlsMasterUrlToCheck);
    var yospaceSessionMatcher = YOSPACE_SESSION_PATTERN.matcher(hlsMasterUrlToCheck);
    var genericSessionMatcher = GENERIC_SESSION_PATTERN.matcher(hlsMasterUrlToCheck);
    var found = false;

    if (masterUrlCheck != null) {
      // The yo.js form wins when both forms appear, and only it sets found, which makes
      // buildLocation leave out the ;jsessionid= segment.
      if (yospaceSessionMatcher.find()) {
        properties.put("SESSIONIDENTIFIER", yospaceSessionMatcher.group(1));
        found = true;
      } else if (genericSessionMatcher.find()) {
        properties.put("SESSIONIDENTIFIER", genericSessionMatcher.group(1));
      }
    }
    if (masterUrlCheck == null || properties.get("SESSIONIDENTIFIER") == null) {
      Log2.warn(LogTag.getTag(), "Unable to build Location from components");
      return false;
    } else {
      var port = masterUrlCheck.getPort();
      // URL.getPort gives -1 when the URL names no port; that is stored as an empty string so
      // buildLocation omits the ':port' part.
      properties.put("PORT", port == -1 ? "" : String.valueOf(port));
      properties.put("SCHEME", masterUrlCheck.getProtocol());
      properties.put("HOST", masterUrlCheck.getHost());
      properties.put("QUERYSTRING", masterUrlCheck.getQuery());
      buildLocation(masterUrlCheck, found);
    }
    return true;
  }

  /**
   * Only logs, so an empty or bad analytic URL never makes parsing fail.
   */
  private void validateAnalyticUrl() {
    var analyticUrl = properties.get("ANALYTICURL");
    if (TextUtils.isEmpty(analyticUrl)) {
      Log2.warn(LogTag.getTag(), "Unable to parse analytic Url in HLS manifest");
    } else {
      var analyticUrlCheck = HttpFetcher.toUrl(analyticUrl);
      if (analyticUrlCheck == null) {
        Log2.warn(LogTag.getTag(), "Analytic Url invalid in HLS manifest:" + analyticUrl);
      }
    }
  }

  /**
   * Rejects empty text, text without any #EXT-X-STREAM-INF: entry, and a playback URL that
   * HttpFetcher.toUrl cannot turn into a URL.
   */
  private static boolean isValidManifest(final String playbackUrl, final String content) {
    if (TextUtils.isEmpty(content)) {
      Log2.warn(LogTag.getTag(), "HLS manifest is empty");
      return false;
    }

    if (!content.contains("#EXT-X-STREAM-INF:")) {
      Log2.warn(LogTag.getTag(), "No stream info found in HLS manifest");
      return false;
    }
    var playbackUrlCheck = HttpFetcher.toUrl(playbackUrl);
    if (playbackUrlCheck == null) {
      Log2.warn(LogTag.getTag(), "Playback Url is empty or invalid in HLS manifest");
      return false;
    }
    return true;
  }

  /**
   * Unlike the analytic URL, an absent pause URL is not logged; only a present but unparsable one
   * is.
   */
  private void validatePauseUrl() {
    var pauseUrl = properties.get("PAUSEURL");
    if (!TextUtils.isEmpty(pauseUrl)) {
      var pauseUrlCheck = HttpFetcher.toUrl(pauseUrl);
      if (pauseUrlCheck == null) {
        Log2.warn(LogTag.getTag(), "Pause Url invalid in HLS manifest:" + pauseUrl);
      }
    }
  }

  public static boolean isHlsManifest(final String content) {
    // Compares the first seven characters case-insensitively, so '#extm3u' also passes; text
    // shorter than seven characters is rejected before substring is reached.
    return content.length() < 7 ? false : "#EXTM3U".equalsIgnoreCase(content.substring(0, 7));
  }

  public static Manifest parse(final String playbackUrl, final String content) {
    var hlsParser = new HlsManifestParser2();
    if (isValidManifest(playbackUrl, content)) {
      hlsParser.parseTags(content);
      hlsParser.validateAnalyticUrl();
      hlsParser.validatePauseUrl();
      if (hlsParser.resolveLocation()) {
        return new Manifest(hlsParser.properties, 2700, content);
      }
    }
    return null;
  }

  private void parseTags(final String content) {
    // Blank lines collapse into the split, and any empty token left over is skipped.
    for (var tagLine : content.split("\\r?\\n+")) {
      if (tagLine.startsWith("#")) {
        var firstColon = tagLine.indexOf(':');
        if (firstColon != -1) {
          var tagKey = tagLine.substring(firstColon + 1);
          var tagName = tagLine.substring(0, firstColon);
          // Names are matched with contains, and a repeated tag overwrites the earlier value.
          if (tagName.contains("#EXT-X-YOSPACE-ANALYTICS-URL")) {
            properties.put("ANALYTICURL", tagKey.replace("\"", ""));
          } else if (tagName.contains("#EXT-X-YOSPACE-PAUSE")) {
            properties.put("PAUSEURL", tagKey.replace("\"", ""));
          } else if (tagName.contains("#EXT-X-YOSPACE-SDK-MASTER-URL")) {
            properties.put("LOCATION", tagKey.replace("\"", ""));
          }
        }
      } else if (!tagLine.isEmpty() && properties.get("FIRSTLEVELPLAYLIST") == null) {
        properties.put("FIRSTLEVELPLAYLIST", tagLine);
      }
    }
  }

  private void buildLocation(final URL masterUrlCheck, boolean foundYoSession) {
    if (properties.get("LOCATION") == null) {
      var masterPlaylist = masterUrlCheck.getPath();
      masterPlaylist = masterPlaylist.substring(0, masterPlaylist.lastIndexOf('/')) + ".m3u8";
      var loc = new StringBuilder(properties.get("SCHEME"));
      loc.append("://");
      loc.append(properties.get("HOST"));
      if (!TextUtils.isEmpty(properties.get("PORT"))) {
        loc.append(":");
        loc.append(properties.get("PORT"));
      }
      loc.append(masterPlaylist);
      // For the jsessionid form, the identifier is put back as a path parameter ahead of the
      // query.
      if (!foundYoSession) {
        loc.append(";jsessionid=");
        loc.append(properties.get("SESSIONIDENTIFIER"));
      }
      if (!TextUtils.isEmpty(properties.get("QUERYSTRING"))) {
        loc.append("?");
        loc.append(properties.get("QUERYSTRING"));
      }
      properties.put("LOCATION", loc.toString());
    }
  }
}
