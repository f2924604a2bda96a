/*
 * A SyncClient that talks to a screen over a BaseChannel. Each command method first calls the
 * superclass version, then builds the matching SyncMessage and passes it to send, which forwards
 * it to the channel when one is present. connect creates or reuses the channel from
 * SyncChannelFactory, registers this client as its receiver and keeps connectionState in step with
 * the channel's callbacks. onReceive records the time of incoming traffic. A channel can also be
 * injected through the package-private constructor or setChannel; connect keeps it as long as its
 * ID matches the config.
 */
package tv.belsario.sync.client.impl;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

import tv.belsario.api.VideoStreamInfo;
import tv.belsario.api.VideoTrackInfo;
import tv.belsario.video.VideoInfo;
import tv.belsario.config.api.SyncChannelConfig;
import tv.belsario.devices.core.sync.client.base.SyncClient;
import tv.belsario.sync.IChannelProvider;
import tv.belsario.sync.channel.base.BaseChannel;
import tv.belsario.sync.channel.factory.SyncChannelFactory;
import tv.belsario.sync.message.ClosedCaptionsMessage;
import tv.belsario.sync.message.ExitMessage;
import tv.belsario.sync.message.HelloMessage;
import tv.belsario.sync.message.LaunchAppletMessage;
import tv.belsario.sync.message.PauseMessage;
import tv.belsario.sync.message.PlayMessage;
import tv.belsario.sync.message.SeekMessage;
import tv.belsario.sync.message.StartMessage;
import tv.belsario.sync.message.StopMessage;
import tv.belsario.sync.message.SyncMessage;
import tv.belsario.sync.message.SyncMessageEvent;
import tv.belsario.sync.message.VideoInfoMessage;
import tv.belsario.utils.ICommandCallback;
import tv.belsario.utils.Logger;
import tv.belsario.utils.BelsarioError;

public class DefaultSyncClient extends SyncClient {

    private static final String TAG = "DefaultSyncClient";

    /**
     * Null until connect, setChannel or the package constructor supplies one. While it is null,
     * send skips the channel and outgoing messages reach only the superclass.
     */
    private BaseChannel channel;
    /**
     * Starts as NOT_CONNECTED and changes only in connect, its channel callbacks and disconnect.
     */
    private ConnectionState connectionState = ConnectionState.NOT_CONNECTED;


    @Override
    public ConnectionState getConnectionState() {
        return connectionState;
    }

    public DefaultSyncClient() {
    }

    /**
     * Lets code in the same package supply a channel; connect keeps it when its channel ID equals
     * the config's.
     */
    DefaultSyncClient(BaseChannel channel) {
        this.channel = channel;
    }


    @Override
    public BaseChannel getChannel() {
        return channel;
    }

    @Override
    public void disconnect() {
        // The channel object is kept after disconnecting, so a later connect with the same channel
        // ID reconnects it instead of creating a new one. Listeners are notified even if the
        // client was already not connected.
        super.disconnect();

        if (channel != null) {
            channel.disconnect();
        }

        connectionState = ConnectionState.NOT_CONNECTED;
        notifyConnectionStateChanged();
    }

    @Override
    public void sendHello(String screenAppName) {
        super.sendHello(screenAppName);

        SyncMessage helloMessage = new HelloMessage();
        helloMessage.setType(screenAppName);
        send(helloMessage, null);
        Logger.d(TAG, String.format("[%s] Sent HELLO message %s", getClass().getSimpleName(), helloMessage));
    }

    @Override
    public void sendLaunchApplet(String target) {
        super.sendLaunchApplet(target);
        send(new LaunchAppletMessage(target), null);
    }


    @Override
    public void sendExit(String targetScreen) {
        super.sendExit(targetScreen);
        SyncMessage exit = new ExitMessage();
        // A null or empty target leaves the EXIT message without a parameter; otherwise the target
        // is lower-cased, so Home becomes home.
        if (!TextUtils.isEmpty(targetScreen)) {
            exit.setParam(targetScreen.toLowerCase());
        }
        send(exit, null);
        Logger.d(TAG, String.format("[%s] Sent EXIT message %s", getClass().getSimpleName(), exit));
    }


    @Override
    public void sendEvent(@NonNull String name, @NonNull JSONObject data) {
        super.sendEvent(name, data);

        SyncMessageEvent eventMessage = new SyncMessageEvent();
        eventMessage.setEventName(name);
        eventMessage.setEventData(data);
        send(eventMessage, null);
        Logger.d(TAG, String.format("[%s] Sent EVENT message %s", getClass().getSimpleName(), eventMessage));
    }

    @Override
    public void sendPause(VideoInfo videoInfo) {
        super.sendPause(videoInfo);

        // The VideoInfo is only passed to the superclass; the PAUSE message carries no video
        // details, and neither does PLAY below.
        SyncMessage pauseMessage = new PauseMessage();
        send(pauseMessage, null);
        Logger.d(TAG, String.format("[%s] Sent PAUSE message %s", getClass().getSimpleName(), pauseMessage));
    }


    @Override
    public void sendPlay(VideoInfo videoInfo) {
        super.sendPlay(videoInfo);

        SyncMessage playMessage = new PlayMessage();
        send(playMessage, null);
        Logger.d(TAG, String.format("[%s] Sent PLAY message %s", getClass().getSimpleName(), playMessage));
    }

    @Override
    public void sendSeek(VideoInfo videoInfo, long time) {
        super.sendSeek(videoInfo, time);

        SyncMessage seekMessage = new SeekMessage(time);
        send(seekMessage, null);
        Logger.d(TAG, String.format("[%s] Sent SEEK message %s", getClass().getSimpleName(), seekMessage));
    }

    @Override
    public void sendStart(VideoInfo videoInfo, long startTime) {
        super.sendStart(videoInfo, startTime);

        // videoInfo, its stream info and its metadata must all be non-null, since fields are read
        // from each without checks. The start time is carried in the StartMessage constructor.
        VideoInfoMessage startMessage = new StartMessage(startTime);
        startMessage.setTitle(videoInfo.getTitle());
        startMessage.setGUID(videoInfo.getGUID());

        VideoStreamInfo videoStreamInfo = videoInfo.getVideoStreamInfo();

        startMessage.setVideoURL(videoStreamInfo.getVideoURL());

        startMessage.setIsLive(videoInfo.isLive());
        startMessage.setImageURL(videoInfo.getImageURL());
        startMessage.setVideoDescription(videoInfo.getMetadata().getDescription());

        // Cuepoints are copied into a new list, so the message does not share the metadata's list
        // object.
        startMessage.setCuepoints(new ArrayList<>(videoInfo.getMetadata().getCuePoints()));
        startMessage.setCustomMetadata(videoInfo.getMetadata().getCustomMetadata());

        // Protocol and DRM type are sent in their getValue() forms rather than as the objects
        // themselves.
        startMessage.setProtocolType(videoStreamInfo.getScreenProtocol().getValue());
        startMessage.setDrmType(videoStreamInfo.getDRM().getValue());
        startMessage.setDrmLicenseURL(videoStreamInfo.getDrmLicenseURL());
        startMessage.setDrmCustomData(videoStreamInfo.getDrmCustomData());

        startMessage.setCustomStreamInfo(videoStreamInfo.getCustomStreamInfo());

        send(startMessage, null);

        Logger.d(TAG, String.format("[%s] Sent START_VIDEO message %s", getClass().getSimpleName(), startMessage));
    }

    @Override
    public void sendStop(VideoInfo videoInfo, String stopParam) {
        super.sendStop(videoInfo, stopParam);

        SyncMessage stopMessage = new StopMessage();
        // stopParam is set as given, even when null or empty, unlike the EXIT target above.
        stopMessage.setParam(stopParam);
        send(stopMessage, null);
        Logger.d(TAG, String.format("[%s] Sent STOP message %s", getClass().getSimpleName(), stopMessage));
    }

    @Override
    public void sendClosedCaptions(VideoInfo videoInfo, List<VideoTrackInfo> tracks) {
        // There is no call to the superclass here. A null list is rejected with a warning, and no
        // message is sent.
        if (tracks == null) {
            Logger.w(TAG, "Trying to set active tracks with null list!");
            return;
        }
        // Send the id of the first active track, or an empty string when there is none
        String closedCaptionsDescription = "";
        // Only the first track counts: with tracks whose IDs are 3 and 5, the message carries 3.
        if (!tracks.isEmpty()) {
            VideoTrackInfo track = tracks.get(0);
            closedCaptionsDescription = String.valueOf(track.getId());
        }
        ClosedCaptionsMessage ccMessage = new ClosedCaptionsMessage(closedCaptionsDescription);
        send(ccMessage, null);
        Logger.v(TAG, String.format("[%s] Sent CLOSED CAPTIONS message %s", getClass().getSimpleName(), ccMessage));
    }

    @Override
    public void connect(SyncChannelConfig syncChannelConfig, String sdk, boolean isReconnect, IChannelProvider.IChannelStatusCallback callback) {
        super.connect(syncChannelConfig, sdk, isReconnect, callback);

        // Stored so the anonymous channel callback can report outcomes to the caller. That
        // callback is invoked without a null check, so callers must pass one.
        statusCallback = callback;

        // A channel with the same ID as the config is reused and keeps its earlier sessionId. A
        // different ID disconnects the old channel before a new one is made, and only a newly made
        // channel takes sdk as its sessionId. The existing channel's ID must be non-null, since
        // equals is called on it.
        if (channel != null) {
            if (!channel.getChannelID().equals(syncChannelConfig.getChannelId())) {
                channel.disconnect();
                channel = null;
                channel = SyncChannelFactory.create(syncChannelConfig);
                sessionId = sdk;
            }
        } else {
            channel = SyncChannelFactory.create(syncChannelConfig);
            sessionId = sdk;
        }

        // Given null here, whereas onReceive stamps the current time whenever a message arrives.
        updateLastActivity((Date) null);

        channel.addReceiver(this);

        // CONNECTING is recorded without a notification; listeners hear only about the CONNECTED
        // or NOT_CONNECTED outcome below.
        connectionState = ConnectionState.CONNECTING;

        channel.connect(new IChannelProvider.IChannelStatusCallback() {
            @Override
            public void onConnectionFailure(BelsarioError err) {
                connectionState = ConnectionState.NOT_CONNECTED;
                notifyConnectionStateChanged();
                statusCallback.onConnectionFailure(err);
            }

            @Override
            public void onConnectionSuccess() {
                connectionState = ConnectionState.CONNECTED;
                notifyConnectionStateChanged();
                statusCallback.onConnectionSuccess();
            }

            @Override
            public void onDisconnection(BelsarioError err) {
                connectionState = ConnectionState.NOT_CONNECTED;
                notifyConnectionStateChanged();
                statusCallback.onDisconnection(err);
            }
        });
    }


    /**
     * Replaces the channel without disconnecting the old one or changing connectionState.
     */
    public void setChannel(BaseChannel channel) {
        this.channel = channel;
    }


    @Override
    public void send(SyncMessage syncMessage, ICommandCallback callback) {
        // The superclass sees every message first. The callback is passed on to the channel only
        // when one exists; this class does not invoke it otherwise.
        super.send(syncMessage, callback);

        if (channel != null)
            channel.send(syncMessage, callback);
    }

    @Override
    public void onReceive(SyncMessage syncMessage) {
        super.onReceive(syncMessage);
        // Every incoming message refreshes the last-activity time after the superclass has handled
        // it.
        updateLastActivity(new Date());
    }
}
