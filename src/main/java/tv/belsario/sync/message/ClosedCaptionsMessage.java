/*
 * Turns a language into a caption request: null or empty disables the track, any other value
 * enables it.
 */
package tv.belsario.sync.message;

import android.text.TextUtils;

public class ClosedCaptionsMessage extends VideoInfoMessage {
	
	public ClosedCaptionsMessage(String lang)
	{
		this.mName = TextUtils.isEmpty(lang) ? "disableTrack" : "enableTrack";
        this.mParam = lang == null ? "" : lang;
	}
}
