package tv.belsario.sync.message.codec;

import org.json.JSONException;
import org.json.JSONObject;

import tv.belsario.sync.message.SyncMessage;

/**
 * ISyncMessageCodec
 *
 * Implement this if you would like to encode/decode messages sent/received for Sync
 */
public interface ISyncMessageCodec {

    /**
     * Decodes a received message
     */
    SyncMessage decode(JSONObject jsonObject) throws JSONException;

    /**
     * Encodes a message to be sent
     */
    JSONObject encode(SyncMessage syncMessage) throws JSONException;

}
