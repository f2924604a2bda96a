/*
 * Replaces a fetched manifest body with the content of its parsed manifest. Fallback content types
 * get an error code, HLS bodies are parsed against the request URL, and anything else is parsed as
 * DASH. The last parsed manifest stays available through getManifest.
 */
package app.proxy;

import vast2.LogTag;
import vast2.LogTag.ErrorCode2;

import ad.manifest.ContentTypes;
import ad.manifest.DashManifestParser;
import ad.manifest.HlsManifestParser2;
import ad.manifest.Manifest;

import app.util8.Log2;

public final class ManifestProcessor implements ResponseHandler {

	private Manifest manifest;
	
	@Override
	public HttpResponse handle(HttpRequest2 request, HttpResponse response) {
		
		HttpResponse result;

		String strBody = new String(response.getBody());
		
		if(ContentTypes.isFallbackType(response.getContentType())) {
			
			response.setErrorCode(ErrorCode2.ERR_FALLBACK_URL);
			manifest = null;
		}
		else if(HlsManifestParser2.isHlsManifest(strBody)) {
			
			Log2.log(2, LogTag.getTag(), "Processing HLS master playlist: " + request.getUrl());
			manifest = HlsManifestParser2.parse(request.getUrl(), strBody);
		}
		else {

			Log2.log(2, LogTag.getTag(), "Processing DASH manifest: " + request.getUrl());
			manifest = DashManifestParser.parseDash(strBody.getBytes());
		}
		
		// A fallback type or a failed parse leaves manifest null, and then handle returns null.
		if(manifest != null) {
			
			byte[] bytes = manifest.getContent().getBytes();

			response.setBody(bytes);
			
			result = response;
		}
		else {
			
			result = null;
		}

		return result;
	}

	public Manifest getManifest() { return manifest; }
}
