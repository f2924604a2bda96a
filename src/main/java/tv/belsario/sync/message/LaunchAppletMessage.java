/*
 * Video request named launch_applet whose string parameter is stored exactly as given.
 */
package tv.belsario.sync.message;

public class LaunchAppletMessage extends SyncMessage{


    public LaunchAppletMessage(String param){

	    mNamespace = "video";
        mName = "launch_applet";
        mType = "req";
        mParam = param;

    }

}
