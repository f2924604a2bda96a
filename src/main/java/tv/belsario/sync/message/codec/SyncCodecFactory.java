package tv.belsario.sync.message.codec;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * SyncCodecFactory
 *
 * Returns the relevant codec for decoding/encoding a given message
 */
public class SyncCodecFactory {

    //----------------------------------------------
    // Class methods
    //----------------------------------------------

    /**
     * Returns a codec that can handle this message
     */
    public static ISyncMessageCodec getCodec(JSONObject jsonObject) {

        // Stays null when "b" or its "vers" is absent or malformed, so callers must handle a null
        // codec.
        ISyncMessageCodec codec = null;

        // Check for vers attribute to see which codec applies

        try {
            if (jsonObject.has("b")) {
                JSONObject b = jsonObject.getJSONObject("b");

                if (b.has("vers")) {
                    // The value is read only to throw if "vers" is not an integer; any integer
                    // version selects the V1 codec.
                    b.getInt("vers");
                    codec = SyncMessageCodecV1.getInstance();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return codec;
    }

}
