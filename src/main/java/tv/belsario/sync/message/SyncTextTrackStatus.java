package tv.belsario.sync.message;

/**
 * State of the closed-caption text track in a video status: whether it is shown, and its language.
 */
public class SyncTextTrackStatus {

	private boolean mEnabled;
	private String mLanguage;

	public SyncTextTrackStatus(boolean enabled, String language) {
		this.mEnabled = enabled;
		this.mLanguage = language;
	}

	public boolean isEnabled() {
		return mEnabled;
	}

	public String getLanguage() {
		return mLanguage;
	}
}
