/*
 * Abstracts a named push channel. A client registers a processor for incoming messages and a
 * status callback for connection, failure and disconnect events. It sends JSON messages with a
 * boolean result callback, and it deregisters by channel name.
 */
package tv.belsario.sync;

import org.json.JSONObject;

import tv.belsario.utils.ICommandCallback;
import tv.belsario.utils.BelsarioError;

/**
 * Interface to abstract Push Channel
 * implementations
 */
public interface IChannelProvider {

    public interface IChannelProcessor {

        void processChannelMsg(Object msg);

    }

    public interface IChannelStatusCallback {

        void onConnectionSuccess();

        void onConnectionFailure(BelsarioError error);

        void onDisconnection(BelsarioError error);
    }

    void registerChannelHandler(String channel, IChannelProcessor channelProcessor, IChannelStatusCallback statusCallback);

    void deregisterChannelHandler(String channel);

    void sendMsg(String channel, JSONObject message, ICommandCallback<Boolean> responseCallback);

}
