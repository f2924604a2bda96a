/*
 * Sends sync messages over a channel and filters the messages that arrive on it. Each outgoing
 * body is wrapped in a header that carries a rising transaction id (TXID) and this device's
 * session id. Incoming JSON messages are checked for validity and update sender presence. Repeats
 * are then dropped by comparing TXIDs for each sender and session, and the body goes to the body
 * processor. The connection only takes effect once the provider reports success: the channel is
 * stored, the counters are reset and the connected flag is set. A presence warning feeds a local
 * hello command into the same body processor.
 */
package tv.belsario.sync;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONObject;

import tv.belsario.config.api.ConfigManager;
import tv.belsario.utils.ICommandCallback;
import tv.belsario.utils.Logger;
import tv.belsario.utils.BelsarioError;

/**
 * This class implements support for the Sync
 * Header task.
 */
public class SyncHeaderProcessor implements IChannelProvider.IChannelProcessor, SenderPresenceMonitor.WarningCheckListener {

    private static final String LOG_TAG = "SyncHeaderProcessor";

    public ISyncBodyProcessor mSyncBodyProcessor;

    /**
     * Set only in the success callback. While it is false, outgoing sends return at once and no
     * response callback is called.
     */
    private boolean mIsConnected = false;
    private String mChannel = "";

    public String mySessionID;
    /**
     * The last TXID used for outgoing messages. It starts at -1 so that pre-incrementing gives 0
     * for the first send, and it resets on each successful connection.
     */
    public int myTXID = -1;

    private IChannelProvider mChannelProvider = new PubnubChannelProvider();

    /**
     * Holds the highest TXID accepted for each key, where the key is the sender id followed by its
     * session id.
     */
    public HashMap<String, Integer> mSenderTXIDs = new HashMap<>();
    private SenderPresenceMonitor mSenderPresenceMonitor = new SenderPresenceMonitor();

    /**
     * Checks run in this order: connection, then a null header or message (which reports a
     * failure), then filtering (which drops the message without calling the callback).
     */
    private void sendMsgWithBody(final int txid, final String sessionId, final JSONObject body, ICommandCallback<Boolean> responseCallback) {

        if (!mIsConnected) {
            Logger.w(LOG_TAG, "Attempt to send msg when isConnected id false");
            return;
        }

        final JSONObject header = SyncMessages.createHeader(txid, sessionId);
        final JSONObject message = SyncMessages.createMessage(header, body);
        if ((null == header) || (null == message)) {
            Logger.d(LOG_TAG, "sendMsgWithBody: h="+header+" b="+body);
            if (responseCallback != null) {
                responseCallback.onFailure(BelsarioError.newError("GENERIC_ERROR","Sync message is null"));
            }
            return;
        }
        if (shouldFilterMessage(body)) {
            Logger.d(LOG_TAG, "FILTERING MESSAGE: " + body);
            return;
        }

        Logger.d(LOG_TAG, "sendMsgWithBody: " + message);
        mChannelProvider.sendMsg(mChannel, message, responseCallback);
    }

    /**
     * Only "status" commands are ever filtered. When vstatus is missing, the state stays
     * "UNKNOWN", so the message is dropped if no senders are present. The terminal states
     * INTERRUPTED, FAILED and FINISHED are always sent.
     */
    private boolean shouldFilterMessage(JSONObject message) {

        if (message == null) {
            return false;
        }

        boolean filter = false;

        String cmdName = SyncMessages.getCmdName(message);
        String state = "UNKNOWN";

        JSONObject vstatusJSON = message.optJSONObject("vstatus");
        if (null != vstatusJSON) {
            state = vstatusJSON.optString("st");
        }

        if ("status".equals(cmdName)) {
            switch (state) {
                case "INTERRUPTED":
                case "FAILED":
                case "FINISHED":
                    break;

                default:
                    if (!mSenderPresenceMonitor.areSendersPresent()) {
                        filter = true;
                    }
                    break;
            }
        }

        return filter;
    }

    // Connect to a Sync Channel
    public void connect(final String channel, ISyncBodyProcessor syncBodyProcessor, final IChannelProvider.IChannelStatusCallback callback) {

        Logger.i(LOG_TAG, "Calling registerChannelHandler");

        mSenderPresenceMonitor.addListener(this);

        mChannelProvider.registerChannelHandler(channel, this, new IChannelProvider.IChannelStatusCallback() {
            @Override public void onConnectionSuccess() {

                // State is reset only on success, so TXIDs seen on an earlier connection cannot
                // make new messages look like duplicates.
                mChannel = channel;
                myTXID = -1;
                mSenderTXIDs.clear();
                mySessionID = ConfigManager.getInstance().getSessionID();
                mIsConnected = true;

                callback.onConnectionSuccess();
            }

            @Override public void onConnectionFailure(BelsarioError error) {
                callback.onConnectionFailure(error);
            }

            @Override public void onDisconnection(BelsarioError error) {
                callback.onDisconnection(error);
            }
        });

        mSyncBodyProcessor = syncBodyProcessor;
    }

    public void disconnect(final String channel) {

        Logger.d(LOG_TAG, "Disconnecting SyncHeaderProcessor");

        // Clearing the flag makes later sends do nothing. Clearing the processor makes incoming
        // messages be ignored.
        mIsConnected = false;
        mSyncBodyProcessor = null;
        mChannelProvider.deregisterChannelHandler(channel);

        mSenderPresenceMonitor.removeListener(this);
    }

    @Override
    public void onWarningCheck() {

        // Builds a hello command carrying this device's id and hands it straight to the local body
        // processor. It is not sent on the channel.
        JSONObject helloCmd = SyncMessages.createBodyWithCmd(
                "video",
                "hello",
                "int",
                ConfigManager.getInstance().getDeviceID());
        mSyncBodyProcessor.processMessageBody(helloCmd);
    }

    @Override
    public void processChannelMsg(Object msg) {

        if (null == mSyncBodyProcessor) {
            Logger.w(LOG_TAG, "Attempt to process msg with sync body processor is null!");
            return;
        }

        try {
            if (msg instanceof JSONObject) {
                JSONObject jsonMsg = (JSONObject) msg;

                if (!SyncMessages.isValid(jsonMsg)) {
                    Logger.i(LOG_TAG, "Ignoring invalid message");
                    return;
                }

                final String senderID = SyncMessages.getSenderID(jsonMsg);
                // Adding the session id means a sender that starts a new session gets its own
                // fresh TXID tracking.
                final String deviceSessionKey = senderID+SyncMessages.getSessionID(jsonMsg);

                // Presence is updated before the duplicate check, so even a dropped duplicate
                // shows that the sender is present.
                mSenderPresenceMonitor.updateSender(senderID);

                // Check incoming TXID to ensure double message doesn't become received
                final int msgTXID = SyncMessages.getTXID(jsonMsg);
                // TXID 0 restarts tracking for this sender session, so a restarted sender is
                // accepted; a repeat of TXID 0 right after TXID 0 is dropped as a duplicate.
                if(msgTXID==0 && !Integer.valueOf(0).equals(mSenderTXIDs.get(deviceSessionKey))) {
                    mSenderTXIDs.put(deviceSessionKey,  0);
                }
                else if (mSenderTXIDs.containsKey(deviceSessionKey) && (msgTXID <= mSenderTXIDs.get(deviceSessionKey))) {
                    Logger.d(LOG_TAG,"Received duplicate message from sender=" + senderID
                            + "| Expected TXID > " + String.valueOf(mSenderTXIDs.get(deviceSessionKey)) + " | Received TXID " + String.valueOf(msgTXID) );
                    return;
                } else {
                    mSenderTXIDs.put(deviceSessionKey, msgTXID);
                }

                // The TXID has already been recorded at this point, so a message with no body
                // still moves the sender's counter forward.
                final JSONObject msgBody = SyncMessages.getBody(jsonMsg);
                if (null == msgBody) {
                    return;
                }

                mSyncBodyProcessor.processMessageBody(msgBody);

            } else if (msg instanceof String) {
                final String str = (String) msg;
                Logger.i(LOG_TAG, "Received str msg : "+str);
            } else if (msg instanceof JSONArray) {
                final JSONArray jsonArray = (JSONArray) msg;
                Logger.i(LOG_TAG, "Received json array msg : " + jsonArray.toString());
            }
        } catch (Exception ex) {
            // Any error while handling a message is printed and swallowed, so the provider never
            // sees an exception.
            ex.printStackTrace();
        }
    }

    public void sendMsgWithBody(final JSONObject body, ICommandCallback<Boolean> responseCallback) {

        // Pre-increment: the first call after connecting sends TXID 0.
        int localTXID = ++myTXID;

        sendMsgWithBody(localTXID,mySessionID,body,responseCallback);
    }

    public void sendMsgWithBody(boolean duplicate, JSONObject body, ICommandCallback<Boolean> responseCallback) {

        // The TXID and session id are captured once so that the delayed resend repeats them
        // exactly. A receiver that tracks TXIDs will then drop the second copy if the first one
        // arrived.
        final int txid = ++myTXID;
        final String sessionId = mySessionID;

        Logger.v(LOG_TAG, " [1] Sending first command txid="+txid+" sessionId="+sessionId);
        sendMsgWithBody(txid, sessionId, body, responseCallback);

        if (duplicate) {
            // Each duplicated send creates a new Timer. The resend fires after 2000 ms and goes
            // through the connection and filter checks again at that moment.
            Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    Logger.v(LOG_TAG, " [2] Sending duplicate command txid="+txid+" sessionId="+sessionId);
                    sendMsgWithBody(txid, sessionId, body, responseCallback);
                }
            }, 2000L);
        }

    }

}
