/*
 * Downloads an HLS manifest over HTTP, parses it with Playlist.parse and reports the result to an
 * observer. Before parsing, it may swap an uplynk HTML page for the playlist URL found inside it,
 * and it may detect a JSON DAI document that points to the real master manifest. A manifest with
 * variant playlist entries has its playlist, media and i-frame URIs resolved against the final
 * URL, after redirects, and is delivered through onPlaylistParseComplete. Any other non-empty
 * manifest is wrapped in an HlsManifest and delivered through onManifestParseComplete. I/O
 * failures go to onError with code 2 and parse failures with code 3, while a null observer or a
 * disallowed null url throws instead.
 */
package com.briridor.virtuososdk.manifestparsing;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.briridor.virtuososdk.ads.googledai.DAIProcessor;
import com.briridor.virtuososdk.ads.googledai.VirtuosoDAI;
import com.briridor.virtuososdk.hlsm3u8.impl.Element;
import com.briridor.virtuososdk.hlsm3u8.impl.ParseException;
import com.briridor.virtuososdk.hlsm3u8.impl.Playlist;
import com.briridor.virtuososdk.internal.interfaces.m3u8.HlsManifestParser;
import com.briridor.virtuososdk.internal.interfaces.m3u8.IHlsIFrameInfo;
import com.briridor.virtuososdk.internal.interfaces.m3u8.IHlsMediaInfo;
import com.briridor.virtuososdk.internal.interfaces.m3u8.IHlsPlaylistInfo;
import com.briridor.virtuososdk.utility.CommonUtil;
import com.briridor.virtuososdk.utility.logger.CnCLogger;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

/**
 * Entry point class for the parsing of a Apple HLS m3u8 manifest
 */
public final class HLSManifestParser 
{


	/**
	 * Downloads and parses the manifest at the url and reports the playlists, media renditions
	 * and i-frame entries, or the parsed manifest, to the observer.
	 * @param url the manifest url, may be null for a local media asset
	 * @param localAsset the local asset the manifest belongs to
	 */
	public static void parseManifest(URL url, @NonNull HlsManifestParser.M3u8ParserObserver observer,int assetType,String urlHash,Object localAsset)
	{
		// These checks throw rather than call back, so a caller passing bad arguments gets an
		// exception and no onError call.
		if(observer == null)
		{
			throw new NullPointerException("observer");
		}
		//A url is only optional for a local media asset whose manifest type is not 4
		else if(url == null && (localAsset == null || (localAsset instanceof HlsMediaInfo && ((HlsMediaInfo)localAsset).getManifestType() == 4)))
		{
			throw new NullPointerException("url");
		}
		try 
		{
			BufferedInputStream is=null;
			Playlist topLevel = null;
			HttpURLConnection conn;
			URL tmpUrl = null;
			URL newUrl = url;
			VirtuosoDAI dai = null;
			if (url!=null)
			{
				// tmpUrl keeps the URL as requested, while newUrl becomes the effective URL after
				// uplynk resolution and redirects; both are reported to the observer.
				tmpUrl = new URL(url.toString());
				newUrl = resolveUplynkUrl(url);
				conn = CommonUtil.Parser.getConnection(newUrl);
				int responseCode = conn.getResponseCode();
				// A custom server error takes precedence and ends the call via onError. A 405 is
				// retried as POST, which only counts as success on 201. Any other code throws,
				// ending in onError(2).
				if (responseCode != 200) {
					int ce = CommonUtil.checkCustomServerErrors(conn);
					if (ce > 0) {
						observer.onError(ce,"Custom error");
						return;
					}
					if (responseCode == 405) { // Try instead POST method
						conn = CommonUtil.Parser.getConnection(newUrl);
						conn.setRequestMethod("POST");
						responseCode = conn.getResponseCode();
						if (responseCode != 201) {
							throw new IOException("Cannot parse url, request failed with code " + responseCode);
						}
					} else {
						throw new IOException("Cannot parse url, request failed with code " + responseCode);
					}
				}
				// conn.getURL() reflects any redirect followed, so relative entries later resolve
				// against the redirect target; an unparsable URI just keeps the previous newUrl.
				try {
					URI original = new URI(newUrl.toString());
					URI newUri = new URI(conn.getURL().toString());
					if (!original.equals(newUri)) {
						newUrl = conn.getURL();
					}
				} catch (URISyntaxException e1) {
				}

				try {
					// When openStream throws IOException, the manifest is fetched again from
					// newUrl and read as a plain stream, so no DAI document is reported. A
					// ParseException from openStream is not caught here and ends in onError(3).
					StreamResult result = openStream(conn.getInputStream(), newUrl);
					is = result.stream;
					dai = result.dai;
				} catch (IOException e) {
					conn.disconnect();
					conn = CommonUtil.Parser.getConnection(newUrl);
					responseCode = conn.getResponseCode();
					if (responseCode != 200)
					{
						int ce = CommonUtil.checkCustomServerErrors(conn);
						if (ce > 0) {
							observer.onError(ce,"Custom error");
							return;
						}
					}
					is = new BufferedInputStream(conn.getInputStream());
					dai = null;
				}

				// onManifestDownloadComplete fires right after parsing, before the elements are
				// classified.
				topLevel = Playlist.parse(is);
				observer.onManifestDownloadComplete(newUrl.toString(),tmpUrl.toString(),topLevel.getRawManifest());

			}
			// topLevel stays null only when url was null, which is the local-asset path.
			if (topLevel!=null) {
				List<Element> elements = topLevel.getElements();
				int count = 0;

				// The number of playlist entries decides between a master playlist (at least one)
				// and a media playlist (none).
				for (Element e : elements) {
					if (e.isPlayList())
						count++;
				}
				if (elements != null && !elements.isEmpty() && count > 0)
				{

					//Every manifest parsed correctly is semantically correct - so even if its empty is not an error
					List<IHlsPlaylistInfo> playlistArray=new ArrayList<IHlsPlaylistInfo>();
					List<IHlsMediaInfo> mediaArray=new ArrayList<IHlsMediaInfo>();
					List<IHlsIFrameInfo> iframeArray=new ArrayList<IHlsIFrameInfo>();
					String baseurl= buildBaseUrl( newUrl);

					// The three kind checks are independent, so a single element can land in more
					// than one array.
					for (Element p : topLevel.getElements())
					{
						if(p.isPlayList())
						{
							try
							{
								URI uri = resolveUri(p.getURI(), baseurl);
								playlistArray.add(new HlsPlaylistInfo(uri,p.getPlayListInfo()));
							}
							catch(URISyntaxException ex)
							{
								// The first unresolvable playlist or media URI aborts the whole
								// parse with onError(5), so no completion callback and no DAI
								// callback are sent.
								observer.onError(5,"invalid playlist uri");
								return;
							}
						}
						if(p.isMedia())
						{
							try
							{
								URI uri = resolveUri(p.getURI(), baseurl);
								mediaArray.add(new HlsMediaInfo(uri,p.getMediaInfo()));
							}
							catch(URISyntaxException ex)
							{
								observer.onError(5,"invalid media info uri");
								return;
							}								
						}
						if(p.isIframe())
						{
							try
							{
								URI uri = resolveUri(p.getURI(), baseurl);
								iframeArray.add(new HlsIFrameInfo(uri,p.getIFrameInfo()));
							}
							catch(URISyntaxException ex)
							{
								// i-frame entries with an invalid uri are skipped
							}								
						}
					}

					// The DAI document is delivered before the completion callback, on both
					// branches.
					if(dai != null)
					{
						observer.onDAIDocument(dai);
					}

					IHlsPlaylistInfo[] pInfo = new IHlsPlaylistInfo[0];
					IHlsMediaInfo[] mInfo = new IHlsMediaInfo[0];
					IHlsIFrameInfo[] iInfo = new IHlsIFrameInfo[0];
					observer.onPlaylistParseComplete(mediaArray.toArray(mInfo), playlistArray.toArray(pInfo), iframeArray.toArray(iInfo), topLevel, newUrl.toString(), tmpUrl != null ? tmpUrl.toString() : null);
				}
				else
				{
					// An empty element list is the only case reported as "no content" (code 4).
					if (elements != null && !elements.isEmpty()) {

						if (dai != null) {
							observer.onDAIDocument(dai);
						}

						//no playlist entries: the manifest itself is the media playlist
						HlsManifest retval = new HlsManifest(topLevel,newUrl,assetType,urlHash,localAsset);
						observer.onManifestParseComplete(retval);
					} else {
						observer.onError(4, "no content");
					}
				}
			}
			else
			{
				//Without a playlist only a local media asset without url can be completed
				if (newUrl!=null || localAsset==null || !(localAsset instanceof HlsMediaInfo) || ((HlsMediaInfo)localAsset).getManifestType()==4)
				{
					observer.onError(6,"no playlist retrieved from url " + newUrl);
				} else {
					HlsManifest retval = new HlsManifest(topLevel,newUrl,assetType,urlHash,localAsset);
					observer.onManifestParseComplete(retval);
				}
			}

		}
		catch (IOException e)
		{
			observer.onError(2,e.getMessage());
		}
		catch (ParseException e)
		{
			observer.onError(3,e.getMessage());
		}

	}

	/**
	 * Only URLs containing both "uplynk.com" and "html" are fetched; every other URL is returned
	 * as an equal copy. The page's lines are joined without separators before scanning.
	 */
	private static URL resolveUplynkUrl(URL url) throws IOException {
		URL newUrl = new URL(url.toString());
		if (url.toString().contains("uplynk.com") && url.toString().contains("html")) {
			HttpURLConnection conn = null;
			BufferedInputStream bis = null;
			try {
				conn = CommonUtil.Parser.getConnection(url);
				InputStream is = conn.getInputStream();
				bis = new BufferedInputStream(is);
				BufferedReader br = new BufferedReader(new InputStreamReader(bis));
				StringBuffer sb = new StringBuffer();

				String line;
				while ((line = br.readLine()) != null) {
					sb.append(line);
				}
				String content = sb.toString();

				// the playlist url is the quoted value assigned to main_url in the page
				Scanner scan = new Scanner(content);
				scan.useDelimiter("var main_url = '");
				scan.next();
				scan.useDelimiter("'");
				scan.next();
				String playlistUrl = scan.next();

				newUrl = new URL(playlistUrl);

			} catch (java.util.NoSuchElementException e) {
				throw new IOException("Failed to parse URL from uplynk", e);
			} finally {
				// Whether or not extraction succeeds, the stream is closed and the connection
				// released here.
				if (bis!=null) {
					try {
						bis.close();
					} catch (IOException e) {
					}
				}
				if (conn!=null) {
					conn.disconnect();
				}
			}
		}
		return newUrl;
	}

	/**
	 * Peeks at the first byte and then resets, so the full body stays readable. A '{' marks a JSON
	 * DAI document: it is parsed, and the stream for its master manifest URL is returned along
	 * with it. A missing master URL raises ParseException. An empty body reads -1, which casts to
	 * a char other than '{', so it falls through as a plain stream.
	 */
	private static StreamResult openStream(InputStream in, URL url) throws IOException, ParseException {
		BufferedInputStream bis = new BufferedInputStream(in);

		if (!bis.markSupported())
		{
			CnCLogger.Log.w("Cannot check for DAI stream on HLS asset");
			return new StreamResult(bis, null);
		}

		bis.mark(200);
		char ch = (char)bis.read();

		if (ch == '{') // DAI
		{
			bis.reset();
			DAIProcessor processor = new DAIProcessor();
			VirtuosoDAI dai = processor.parseDAIStream(bis, url.toString());
			String manifestUrl = dai.getMasterManifestUrl();
			if (TextUtils.isEmpty(manifestUrl))
			{
				throw new ParseException("", 0, "DAI Ad definitions do not have a valid master manifest url");
			}

			HttpURLConnection conn = CommonUtil.Parser.getConnection(new URL(manifestUrl));
			bis = new BufferedInputStream(conn.getInputStream());
			return new StreamResult(bis, dai);
		}
		bis.reset();
		return new StreamResult(bis, null);
	}

	static URI resolveUri(URI p, String baseurl) throws URISyntaxException
	{
		URI retval = p;
		if(p != null && !TextUtils.isEmpty(p.toString()) && !p.isAbsolute())
		{
			//must be a relative playlist entry
			String assetpath = p.toString();
			if(!assetpath.startsWith("/") && !baseurl.endsWith("/"))
			{
				baseurl += "/";
			}

			retval = assetpath.startsWith("/") ? new URI(baseurl).resolve(p) : new URI(baseurl + assetpath);
		}
		return retval;
	}
	
	/**
	 * Drops the last path segment and its slash, plus any query and fragment. The path /a/b/m.m3u8
	 * becomes /a/b, and /m.m3u8 becomes the empty string.
	 */
	static String buildBaseUrl(URL u)
	{
		String path = u.getPath();
		if (path == null || TextUtils.isEmpty(path)) {
			path = "";
		} else {
			path = path.substring(0, path.lastIndexOf("/"));
		}
		try {
			URI uri = new URI(u.getProtocol(), u.getUserInfo(), u.getHost(),
					u.getPort(), path, null, null);
			// The multi-argument URI constructor quotes "%" as "%25"; reverting that keeps escapes
			// that were already in the path intact. The fallback below omits user info.
			return uri.toString().replace("%25", "%");
		} catch (URISyntaxException e) {
			return u.getProtocol() + "://" + u.getHost() +
				(u.getPort() != -1 ? (":" + u.getPort()) : "") +
				path;
		}
	}

	/**
	 * Pairs the manifest stream with the DAI document it came from, or null when the stream is not
	 * DAI.
	 */
	private static class StreamResult {
		final BufferedInputStream stream;
		final VirtuosoDAI dai;

		public StreamResult(BufferedInputStream stream, VirtuosoDAI dai) {
			this.stream = stream;
			this.dai = dai;
		}
	}
}
