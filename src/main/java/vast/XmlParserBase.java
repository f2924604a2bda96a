package vast;

import android.text.TextUtils;

import com.briridor.common.utility.Logger2;

import java.net.MalformedURLException;
import java.net.URL;

import org.xmlpull.v1.XmlPullParser;

/**
 * Shared helpers for pull-parser based ad parsers. Subclasses set parser, and also text when they
 * use parseDuration.
 */
public abstract class XmlParserBase {

    protected XmlPullParser parser;
    protected String text = null;

    /**
     * Validate a url
     * @param url The url
     * @return The url, or null if it is malformed
     */
    protected String toAbsoluteUrl(String url) {
        // Relative or malformed input leaves this null once the stack trace is printed.
        String ret = null;
        try {
            URL u = new URL(url);
            ret = u.toString();
        } catch(MalformedURLException ex) {
            ex.printStackTrace();
        }
        return ret;
    }

    /** Seconds per hour, minute and second */
    private static final int[] DURATION_MULTIPLIERS = { 3600, 60, 1 };

    /**
     * Function to parse the current text as an hh:mm:ss duration in total seconds
     * @return seconds
     */
    protected int parseDuration() {
        // Empty text yields 0 and a field count other than three yields -1, so 0 does not signal
        // failure.
        int duration = 0;
        if(TextUtils.isEmpty(text)) {
            Logger2.warn("Duration empty");
        }else{
            String[] parts = text.split(":");
            if(parts.length == 3) {
                // Example: 01:02:03 gives 3600 + 120 + 3 = 3723 seconds.
                for(int i = 0 ; i < 3 ; ++i){
                    try {
                        int time = Integer.parseInt(parts[i]);
                        duration += (time * DURATION_MULTIPLIERS[i]);
                    }catch(NumberFormatException nfe) {
                        // An unparseable field makes the whole duration invalid, so
                        // 00:xx:30 gives -1.
                        Logger2.warn("Could not parse time from " + parts[i]);
                        duration = -1;  // no valid duration
                        break;
                    }
                }
            }else{
                Logger2.warn("Could not parse duration " + text);
                duration = -1;  // no valid duration
            }
        }
        return duration;
    }

    /**
     * Convenience function to parse a VAST formatted boolean value.  Only TRUE
     * (not case-sensitive) gives true; anything else, including empty, gives false.
     * @param value the text to parse
     */
    protected boolean parseBoolean(String value) {
        boolean result = false;
        if(!TextUtils.isEmpty(value)) {
            result = "TRUE".equalsIgnoreCase(value);
        }
        return result;
    }

    /**
     * Parse an int and return -1 if failed
     * @param value the text to parse
     * @return the parsed value or -1
     */
    protected int parseInt(String value) {
        // A parsed -1 looks the same as a failure. Null input fails the same way.
        int result = -1;
        try{
            result = Integer.parseInt(value);
        }catch(NumberFormatException nfe){
            if(Logger2.isLoggable(3)) {
                Logger2.debug("Failed to parse " + value);
            }
        }
        return result;
    }

}
