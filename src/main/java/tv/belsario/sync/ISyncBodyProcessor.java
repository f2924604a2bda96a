package tv.belsario.sync;

import org.json.JSONObject;

/**
 * Interface for classes interested in
 * handling Sync Body Message
 */
public interface ISyncBodyProcessor {

    void processMessageBody(JSONObject messageBody);

}
