/*
 * Extends the Google Cast client with a second path over a sync channel, so messages go both
 * through the Cast client and through a BaseChannel made by SyncChannelFactory. send, and
 * therefore sendHello and sendEvent, hands each message first to the superclass and then to the
 * channel when one exists. connectSyncChannel creates the channel lazily, registers this object as
 * its receiver, and mirrors the channel's connection results into connectionState. disconnect
 * tears down both paths and drops the channel.
 */
package tv.belsario.sync.client.googlecast;

import androidx.annotation.NonNull;

import org.json.JSONObject;

import tv.belsario.config.api.SyncChannelConfig;
import tv.belsario.devices.core.sync.client.base.SyncClient;
import tv.belsario.sync.IChannelProvider;
import tv.belsario.sync.channel.base.BaseChannel;
import tv.belsario.sync.channel.factory.SyncChannelFactory;
import tv.belsario.sync.channel.implementations.googlecast.GoogleCastFacade;
import tv.belsario.sync.message.HelloMessage;
import tv.belsario.sync.message.SyncMessage;
import tv.belsario.sync.message.SyncMessageEvent;
import tv.belsario.utils.ICommandCallback;
import tv.belsario.utils.Logger;
import tv.belsario.utils.BelsarioError;

public class GCCustomChannelClient extends GoogleCastClient {
    private static final String TAG = "GCCustomChannelClient";

    private BaseChannel channel;

    @Override
    public BaseChannel getChannel() {
        return channel;
    }

    @Override
    public void disconnect() {
        // The channel is cleared after disconnecting, so the next connectSyncChannel builds a
        // fresh one from its config.
        super.disconnect();

        if (channel != null) {
            channel.disconnect();
            channel = null;
        }
    }


    @Override
    public void sendHello(String screenAppName) {
        // Unlike sendEvent, this does not call the superclass version. The HELLO goes out only
        // through send, with a callback that just logs the outcome.
        final SyncMessage helloMessage = new HelloMessage();
        helloMessage.setType(screenAppName);
        send(helloMessage, new ICommandCallback() {
            @Override
            public void onSuccess(Object object) {
                logSuccess((Boolean)object);
            }

            public void logSuccess(Boolean result) {
                Logger.d(TAG, String.format("[%s] Successfully sent HELLO message %s", getClass().getSimpleName(), helloMessage));
            };

            @Override
            public void onFailure(BelsarioError err) {
                Logger.d(TAG, String.format("[%s] Failed to send HELLO message %s", getClass().getSimpleName(), helloMessage));
            }
        });


    }



    @Override
    public void sendEvent(@NonNull String name, @NonNull JSONObject data) {
        // The superclass sends the event its own way first; then the same name and data are
        // wrapped in a SyncMessageEvent. Because send also calls super.send, that message reaches
        // the superclass as well as the channel.
        super.sendEvent(name, data);

        SyncMessageEvent eventMessage = new SyncMessageEvent();
        eventMessage.setEventName(name);
        eventMessage.setEventData(data);
        send(eventMessage, null);
        Logger.d(TAG, String.format("[%s] Sent EVENT message %s", getClass().getSimpleName(), eventMessage));
    }


    @Override
    protected void connectSyncChannel(SyncChannelConfig syncChannelConfig, String sdk, boolean isReconnect, IChannelProvider.IChannelStatusCallback callback) {
        // The channel and sessionId are set only on first use. When a channel already exists, the
        // given config and sdk are ignored and that channel is connected again.
        if (channel == null) {
            channel = SyncChannelFactory.create(syncChannelConfig);
            sessionId = sdk;
        }

        channel.addReceiver(this);

        // CONNECTING is set without notifying listeners; only the outcomes below call
        // notifyConnectionStateChanged. The caller's callback is optional, hence the null checks.
        connectionState = SyncClient.ConnectionState.CONNECTING;

        channel.connect(new IChannelProvider.IChannelStatusCallback() {
            @Override
            public void onConnectionFailure(BelsarioError err) {
                connectionState = SyncClient.ConnectionState.NOT_CONNECTED;
                notifyConnectionStateChanged();
                if (callback != null) {
                    callback.onConnectionFailure(err);
                }
            }

            @Override
            public void onConnectionSuccess() {
                connectionState = SyncClient.ConnectionState.CONNECTED;
                notifyConnectionStateChanged();
                if (callback != null) {
                    callback.onConnectionSuccess();
                }
            }

            @Override
            public void onDisconnection(BelsarioError err) {
                connectionState = SyncClient.ConnectionState.NOT_CONNECTED;
                notifyConnectionStateChanged();
                if (callback != null) {
                    callback.onDisconnection(err);
                }
            }
        });
    }

    @Override
    public void send(SyncMessage syncMessage, ICommandCallback callback) {
        super.send(syncMessage, callback);

        // Without a channel, the message goes only through the superclass path.
        if (channel != null) {
            channel.send(syncMessage, callback);
        }
    }

    @Override
    public void onStatusUpdated() {
        // Status updates are only logged here, read from the shared GoogleCastFacade instance.
        Logger.v(TAG, "Got media status = " + GoogleCastFacade.getInstance().getMediaStatus());
    }
}
