/*
 * Bridges a sync channel onto a Google Cast custom message namespace named by the channel ID, with
 * the GoogleCastFacade singleton doing registration and transport. connect registers this object
 * as the namespace's receive callback and reports the outcome at once; disconnect unregisters it.
 * Incoming strings are parsed as JSON, a codec is chosen from the parsed message, and each decoded
 * message goes to onReceive. Outgoing messages are encoded and handed to the facade, whose result
 * is reduced to true or a generic error. The facade's connect must have created a client first, or
 * adding the channel fails.
 */
package tv.belsario.sync.channel.implementations.googlecast;

import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.cast.Cast;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import tv.belsario.sync.IChannelProvider;
import tv.belsario.sync.channel.base.BaseChannel;
import tv.belsario.sync.message.SyncMessage;
import tv.belsario.sync.message.codec.ISyncMessageCodec;
import tv.belsario.sync.message.codec.SyncCodecFactory;
import tv.belsario.sync.message.codec.SyncMessageCodecV1;
import tv.belsario.utils.ICommandCallback;
import tv.belsario.utils.Logger;
import tv.belsario.utils.BelsarioError;

/**
 * Class to encapsulate a Google Cast custom message channel
 *
 */
public class GCCustomChannel extends BaseChannel implements Cast.MessageListener {

    private static final String LOG_TAG = "GCCustomChannel";

    /**
     * Overwritten on every received message, so these hold only the most recent parse.
     */
    private ISyncMessageCodec mSyncMessageCodec;
    private SyncMessage mSyncMessage;
    private JSONObject mReceivedMessage;

    public GCCustomChannel(String theChannelID) {
        super(theChannelID);
    }

    @Override
    public void connect(IChannelProvider.IChannelStatusCallback theConnectionCallback) {
        super.connect(theConnectionCallback);
        // Returns false when the facade has no GoogleApiClient or the Cast API throws.
        if (GoogleCastFacade.getInstance().addCustomChannel(this.getChannelID(), this)) {
            if (theConnectionCallback != null) {
                theConnectionCallback.onConnectionSuccess();
            }
        } else if (theConnectionCallback != null) {
            theConnectionCallback.onConnectionFailure(BelsarioError.newError("GENERIC_ERROR", "Could not add custom channel"));
        }
    }

    @Override
    public void disconnect() {
        super.disconnect();
        // Does nothing when the facade's client has already been cleared.
        GoogleCastFacade.getInstance().removeCustomChannel(this.getChannelID());
    }

    @Override
    public void onMessageReceived(CastDevice castDevice, String namespace, String theMessage) {
        Logger.v(LOG_TAG, String.format(Locale.US, "On channel %s, got status = %s", namespace, theMessage));
        // Null payloads are dropped silently; malformed JSON is only logged, so the sender learns
        // nothing.
        if (theMessage != null) {
            try {
                mReceivedMessage = new JSONObject(theMessage);
                // A null codec or a null decode result drops the message without any log entry.
                mSyncMessageCodec = SyncCodecFactory.getCodec(mReceivedMessage);
                if (mSyncMessageCodec != null) {
                    mSyncMessage = mSyncMessageCodec.decode(mReceivedMessage);
                    if (mSyncMessage != null) {
                        onReceive(mSyncMessage);
                    }
                }
            } catch (JSONException e) {
                Logger.e(LOG_TAG,"Error parsing received message: " + e.getLocalizedMessage());
            }
        }
    }

    @Override
    public void send(SyncMessage message, final ICommandCallback<Boolean> callback) {
        // The base send runs before the null check, so it also sees null messages.
        super.send(message, callback);
        JSONObject messageJSON = null;
        if (message == null) {
            if (callback != null) {
                callback.onFailure(BelsarioError.newError("BAD_ARGS","Message is null"));
            }
            return;
        }
        try {
            // Encoding always uses the V1 codec, whichever codec decoded incoming messages.
            ISyncMessageCodec mSyncMessageCodec = SyncMessageCodecV1.getInstance();
            messageJSON = mSyncMessageCodec.encode(message);
        } catch (Exception e1) {
            Logger.e(LOG_TAG, "Error sending message : " + e1.getLocalizedMessage());
            if (callback != null) {
                callback.onFailure(BelsarioError.newError("GENERIC_ERROR", "Could not send message on custom channel"));
            }
            return;
        }
        if (messageJSON == null) {
            if (callback != null) {
                callback.onFailure(BelsarioError.newError("JSON_ERROR"));
            }
            return;
        }
        final String messageToSend = messageJSON.toString();
        // The facade answers asynchronously on success, but synchronously with a failure when it
        // has no client; every failure reaches the caller as one generic error.
        GoogleCastFacade.getInstance().sendMessage(this.getChannelID(), messageToSend, new ICommandCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean t) {
                if (callback != null) {
                    callback.onSuccess(true);
                }
            }

            @Override
            public void onFailure(BelsarioError e) {
                if (callback != null) {
                    callback.onFailure(BelsarioError.newError("GENERIC_ERROR", "Could not send message on custom channel"));
                }
            }
        });
    }
}
