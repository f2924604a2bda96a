/*
 * Accessor contract for an ad's state: its ID, duration, position, status text, quartile, and
 * whether an ad is present at all.
 */
package tv.belsario.sync.message;

public interface ISyncAdStatus {

	public String getAdID();
	public long getAdDuration();
	public long getAdPosition();
	public String getAdStatus();
	public int getAdQuartile();
	public boolean hasAd();
	
	public void setAdID(String id);
	public void setAdDuration(long duration);
	public void setAdPosition(long position);
	public void setAdStatus(String status);
	public void setAdQuartile(int quartile); 
	public void setHasAd(boolean hasAd);
	
}
