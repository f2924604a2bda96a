/*
 * Declares content calls, most of them keyed by one string each, plus accessors for the API
 * objects and a URL builder.
 */
package app.network3;

import com.privoza.delta.configuration.models.Api;
import com.privoza.delta.network.ScreenApiService;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.Single;

/**
 * Content lookups return Single and getConfig returns Observable. getApi, getScreenApiService and
 * networkApiUrl return plain values directly.
 */
public interface Network2 {
	Api getApi();
	
	ScreenApiService getScreenApiService();
	
	/**
	 * Unlike the other keyed lookups, it takes two boolean flags after its key.
	 */
	Single getCollection(String arg1, boolean arg2, boolean arg3);
	
	Single getEpisode(String arg1);
	
	Single getLiveChannel(String arg1);
	
	Single getMovie(String arg1);
	
	Single getPlaylist(String arg1);
	
	Single getScreen(String arg1);
	
	Single getUpNext(String arg1);
	
	Single getPromo(String arg1);
	
	Single getRecommendations(String arg1);
	
	Single getSearch(String arg1);
	
	Observable getConfig();
	
	/**
	 * Like getConfig, it takes no arguments.
	 */
	Single getFeatured();
	
	Single getSeason(String arg1);
	
	Single getShow(String arg1);
	
	/**
	 * Takes a raw List of ids instead of a single key.
	 */
	Single getShowsByIds(List arg1);
	
	/**
	 * Maps a string to a URL string synchronously.
	 */
	String networkApiUrl(String arg1);
	
	Single getTrailer(String arg1);
	
	Single getItem(String arg1);
}
