package app.network3;

import com.privoza.delta.configuration.models.Api;
import com.privoza.delta.network.ScreenApiService;

import java.util.List;

import app.rx2.m_2;
import app.rx2.v_2;

/**
 * Content lookups return v_2 and getConfig returns m_2. getApi, getScreenApiService and
 * networkApiUrl return plain values directly.
 */
public interface Network2 {
	Api getApi();
	
	ScreenApiService getScreenApiService();
	
	v_2 getCollection(String arg1, boolean arg2, boolean arg3);
	
	v_2 getEpisode(String arg1);
	
	v_2 getLiveChannel(String arg1);
	
	v_2 getMovie(String arg1);
	
	v_2 getPlaylist(String arg1);
	
	v_2 getScreen(String arg1);
	
	v_2 getUpNext(String arg1);
	
	v_2 getPromo(String arg1);
	
	v_2 getRecommendations(String arg1);
	
	v_2 getSearch(String arg1);
	
	m_2 getConfig();
	
	v_2 getFeatured();
	
	v_2 getSeason(String arg1);
	
	v_2 getShow(String arg1);
	
	v_2 getShowsByIds(List arg1);
	
	String networkApiUrl(String arg1);
	
	v_2 getTrailer(String arg1);
	
	v_2 getItem(String arg1);
}
