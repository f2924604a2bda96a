/*
 * Downloads a DASH MPD manifest over HTTP and parses it into a ParsedManifest that carries either
 * the parsed presentation or a failure. parseManifest opens a configured connection, handles one
 * round of 301/302 redirects, and parses the body on 200. It turns other HTTP statuses and caught
 * exceptions into error codes or ErrorCodeMapper error events. The connection is disconnected in a
 * finally block, and a result left with neither data nor an error code is marked as failure 8
 * before returning.
 */
package com.briridor.virtuososdk.manifestparsing;

import com.briridor.common.utility.ErrorCodeMapper;
import com.briridor.common.utility.Logger2;
import com.briridor.common.utility.SdkSettings;
import com.briridor.virtuososdk.utility.CommonUtil;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import app.virtuoso.bridge.MimeTypeSettingsExt;
import app.dash.manifest.ManifestParseException;
import app.dash.manifest.MediaPresentationDescription;
import app.dash.manifest.MpdParser;
import app.neterror.ManifestParserError;

public abstract class MPDManifestLoader {

    /** parse a base MPD manifest */
    public static ParsedManifest parseManifest(URL url, MimeTypeSettingsExt settings, boolean allowFallback)
    {
        String TAG = "MPDManifestParser";
        ParsedManifest result = new ParsedManifest();
        HttpURLConnection conn = null;
        try {
            MpdParser parser = new MpdParser(settings);
            conn = SdkSettings.RedirectFollower.getOpenConfiguredConnection(url);
            int respCode = conn.getResponseCode();
            // Only 301 and 302 lead to redirect handling; other 3xx codes such as 307 reach the
            // error branch below. The status is read again from the connection that
            // followRedirects returns.
            if (respCode == 302 || respCode == 301) {
                conn = SdkSettings.RedirectFollower.followRedirects(conn, null);
                respCode = conn.getResponseCode();
            }
            if (respCode == 200) {
                // do the parse
                MediaPresentationDescription playlist = parser.parse
                        (
                                url.toString(),
                                conn.getInputStream()
                        );
                // A parser returning null on a 200 response is reported as failure 8, with the
                // same message the check after the finally block uses.
                if (playlist != null)
                    result.setPlaylist(playlist);
                else
                    result.setFailure("no playlist retrieved", 8);
            } else {
                // A positive mapped code selects the custom-error path, and 17 also attaches a
                // full error event built from the HTTP status and response message. A zero or
                // negative code falls back to an error event alone.
                int customErrorCode = CommonUtil.mapHttpStatus(conn);
                if (customErrorCode > 0) {
                    if (customErrorCode == 17) {
                        ManifestParserError ee = ErrorCodeMapper.fromErrorEvent(
                                3,
                                allowFallback,
                                url.toString(),
                                respCode,
                                conn.getResponseMessage(),
                                "MPDManifestParser",
                                42
                        );
                        result.setFailureDetails(ee, "Custom error", customErrorCode);
                    } else {
                        result.setFailure("Custom error", customErrorCode);
                    }
                } else {
                    ManifestParserError ee = ErrorCodeMapper.fromErrorEvent(
                            3,
                            allowFallback,
                            url.toString(),
                            respCode,
                            conn.getResponseMessage(),
                            "MPDManifestParser",
                            42
                    );

                    result.setFailureFrom(ee);
                }
                // error responses are returned without the empty-result check below
                return result;
            }


        } catch (ManifestIOException e) {
            // The exception's own URL and source location are used, with the tag as the fallback
            // source, so the reported URL can differ from the one requested.
            result.setFailureFrom(ErrorCodeMapper.fromIOExceptionWithCode(
                    e,
                    allowFallback,
                    e.getUrl(),
                    e.getSourceFile() != null ? e.getSourceFile() : TAG,
                    e.getSourceLine()
            ));
        } catch (IOException e) {
            Logger2.e("IOException in manifest parsing: " + e.getMessage());
            result.setFailureFrom(ErrorCodeMapper.fromIOExceptionWithCode(
                    e,
                    allowFallback,
                    url.toString(),
                    null,
                    null
            ));

        }
        catch (ManifestParseException e) {
            Logger2.e("Parse exception in manifest parsing: " + e.getMessage());
            // Parse failures pass 5 where HTTP failures pass 3, and a status of 0 in place of an
            // HTTP code. A negative parser error code is passed as null.
            ManifestParserError ee = ErrorCodeMapper.fromErrorEvent(
                    5,
                    allowFallback,
                    url.toString(),
                    0,
                    e.getMessage(),
                    e.getSource() != null ? e.getSource() : "MPDManifestParser",
                    e.getErrorCode() >= 0 ? e.getErrorCode() : null
            );
            // If the mapper returns no event, nothing is recorded here, and the check after the
            // finally block marks the result as failure 8.
            if (ee != null) {
                result.setFailureFrom(ee);
            }
        }
        finally {
            // conn is still null when the failure happened before a connection was obtained.
            if (conn != null) {
                conn.disconnect();
            }
        }
        // Covers paths that set neither data nor a non-zero error code, such as a parse error
        // whose event came back null.
        if (result.getData() == null && result.getErrorCode() == 0)
        {
            result.setFailure("no playlist retrieved", 8);
        }
        return result;
    }

    /**
     * Result of parseManifest. The parsed MediaPresentationDescription is stored in the inherited
     * data field, so getData returns it on success.
     */
    public static class ParsedManifest extends ParserResult {

        public void setPlaylist(MediaPresentationDescription playlist) {
            this.data = playlist;
        }
    }

}
