/*
 * Downloads a DASH manifest over HTTP and parses it into a VirtuosoMediaPresentationDescription,
 * returning an MPDParseResult that holds either the manifest or an error message and code.
 * parseManifest opens the connection, checks the status, streams the body into the parser, maps
 * failures to numeric codes and disconnects before returning.
 */
package com.briridor.virtuososdk.manifestparsing;

import androidx.annotation.NonNull;

import com.briridor.dash.mpd.MediaPresentationDescriptionParser;
import com.briridor.dash.mpd.ParserException;
import com.briridor.dash.mpd.VirtuosoMediaPresentationDescription;
import com.briridor.virtuososdk.internal.interfaces.IInternalMimeTypeSettings;
import com.briridor.virtuososdk.utility.CommonUtil;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Objects;

public class MPDManifestParser {
    /**
     * Only setManifest is overridden, storing the value in the inherited manifest field.
     */
    public static class MPDParseResult extends ParseResult<VirtuosoMediaPresentationDescription> {
        public MPDParseResult(){}
        @Override
        public void setManifest(VirtuosoMediaPresentationDescription manifest){
            this.manifest = manifest;
        }
    }
	
	/**
	 * Retrieve and parse the provided manifest file from the given Url and return a parsed 
	 * VirtuosoMediaPresentationDescription object.
	 * 
	 * @param url url to download and parse
	 * @param settings mime type settings used by the parser
	 *
	 * @return MPDParseResult results of parsing the manifest
	 */
	public static MPDParseResult parseManifest(@NonNull URL url, IInternalMimeTypeSettings settings){
        MPDParseResult result = new MPDParseResult();
	    Objects.requireNonNull(url, "url");
        HttpURLConnection conn = null;
        try {
            MediaPresentationDescriptionParser parser = new MediaPresentationDescriptionParser(settings);
            conn = CommonUtil.Parser.getConnection(url);

            // A non-200 status ends parsing here only when checkCustomServerErrors returns a
            // positive code; otherwise the body is still read and parsed.
            if (conn.getResponseCode() != 200){
                int errorCode = CommonUtil.checkCustomServerErrors(conn);
                if (errorCode > 0) {
                    result.setError("Custom error", errorCode);
                    return result;
                }
            }

            VirtuosoMediaPresentationDescription manifest;
            // The stream closes at the end of this block, before the connection is disconnected in
            // finally.
            try (InputStream in = conn.getInputStream()) {
                manifest = parser.parse(url.toString(), in);
            }
            if (manifest != null) {
            	result.setManifest(manifest);
            }
            else {
                result.setError("no playlist retrieved", 6);
            }
        } catch (ParserException e) {
        	result.setError(e.getMessage(), 3);
        }
        catch (IOException e) {
        	result.setError(e.getMessage(), 2);
        }
        finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        // Ensures no result is returned with neither a manifest nor a nonzero error code.
        if (result.getManifest() == null && result.getErrorCode() == 0){
            result.setError("no playlist retrieved", 6);
        }
    	return result;
	}
}
