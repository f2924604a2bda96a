/*
 * Reads pairing replies shaped as {STATUS:{RESULT}, ITEM:{...}}. Both token getters call isSuccess
 * first. A failed, null or incomplete reply therefore gives 0 or null.
 */
package tv.belsario.pairing.response;

import org.json.JSONObject;

public class PairingResponseParser {

    /**
     * A null reply, a missing STATUS or a missing RESULT all return false. The SUCCESS match
     * ignores case.
     */
    public boolean isSuccess(JSONObject resultJSON) {
        if (resultJSON != null) {
            JSONObject statusJSON = resultJSON.optJSONObject("STATUS");
            if (statusJSON != null) {
                String responseStatus = statusJSON.optString("RESULT");
                if ("SUCCESS".equalsIgnoreCase(responseStatus)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns ITEM.PAIRING_REQ_TOKEN, or 0 when the key is absent or not numeric. A genuine token
     * of 0 looks the same as failure.
     */
    public int getPairingReqToken(JSONObject resultJSON) {

        // Insure we have a successful result with token
        if (!isSuccess(resultJSON))
            return 0;

        int pairingReqToken = 0;
        if (resultJSON != null) {
            JSONObject itemJSON = resultJSON.optJSONObject("ITEM");
            if (itemJSON != null) {
                pairingReqToken = itemJSON.optInt("PAIRING_REQ_TOKEN", 0);
            }
        }
        return pairingReqToken;
    }

    public String getAuthToken(JSONObject resultJSON) {

        // Insure we have a successful result with token
        if (!isSuccess(resultJSON))
            return null;

        String authToken = null;
        if (resultJSON != null) {
            JSONObject itemJSON = resultJSON.optJSONObject("ITEM");
            if (itemJSON != null) {
                // Passing null as the fallback makes a missing AUTH_TOKEN return null instead of
                // an empty string.
                authToken = itemJSON.optString("AUTH_TOKEN", null);
            }
        }
        return authToken;
    }

}
