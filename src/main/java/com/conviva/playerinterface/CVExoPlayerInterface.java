/*
 * Adapts an ExoPlayer listener base class to a playback-quality state manager. The protected hooks
 * it overrides (state changes, seeks, duration, errors, resolution, bitrate, CDN address, dropped
 * frames) forward their values to the manager. It also registers itself as the manager's measure
 * interface, so the manager can pull play-head time, buffer length and signal strength. The
 * constructor stores the manager, pushes the current player state, starts a repeating metrics
 * timer and sets the player name and version. cleanup stops the timer and drops the manager, after
 * which every forwarding hook does nothing. Logs go through the manager when it exposes
 * sendLogMessage, and to Android's log otherwise.
 */
package com.conviva.playerinterface;

import com.conviva.api.Client;
import com.conviva.api.ConvivaException;
import com.conviva.api.SystemSettings.LogLevel;
import com.conviva.api.player.IClientMeasureInterface;
import com.conviva.api.player.IPlayerInterface;
import com.conviva.api.player.PlayerStateManager;
import com.conviva.api.system.ICancelTimer;
import com.conviva.api.system.ITimerInterface;
import com.conviva.platforms.android.AndroidNetworkUtils;
import com.conviva.platforms.android.AndroidTimerInterface;
import com.conviva.sdk.ConvivaSdkConstants;
import com.google.android.exoplayer2.ExoPlayer;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class CVExoPlayerInterface extends CVExoPlayerListener implements IClientMeasureInterface,IPlayerInterface {

    private PlayerStateManager mStateManager;
    private ICancelTimer mTimer;

    public static final String version = "4.0.7.61L";

    private static final String TAG = CVExoPlayerInterface.class.getName();

    /**
     * Set once in the constructor from a reflection lookup; Log uses the cached mSendLogMethod
     * only while this is true.
     */
    private boolean _mIsSendLogMethodAvailable = false;
    private Method mSendLogMethod = null;

    /**
     * With a null stateManager the constructor logs and returns before the timer, the log lookup
     * and the name setup, so the object stays inert. updatePlayerState runs only for a non-null
     * player, and only after mStateManager has been assigned.
     */
    public CVExoPlayerInterface(PlayerStateManager stateManager, ExoPlayer simpleExoPlayer){
        super(simpleExoPlayer);

        if(stateManager == null) {
            Log("CVExoPlayerInterface(): Null playerStateManager argument", LogLevel.ERROR);
            return;
        }

        mStateManager = stateManager;

        if(simpleExoPlayer != null) {

            updatePlayerState();
        }

        _mIsSendLogMethodAvailable = checkIfLogMethodExist();

        ITimerInterface mTimerHandler = new AndroidTimerInterface();
        mTimer = null;
        // Schedules updateMetrics repeatedly with an interval of 200; the handle is kept so
        // cleanup can cancel it.
        mTimer = mTimerHandler.createTimer(()-> {
                    updateMetrics();
                },
                200,
                "CVExoPlayerInterface");

        setPlayerNameAndVersion();
    }

    /**
     * Looks up the public sendLogMessage(String, LogLevel, IPlayerInterface) on
     * PlayerStateManager. getMethod throws rather than returning null when the method is absent,
     * so a false result comes from the catch.
     */
    private boolean checkIfLogMethodExist() {
        Class<?>[] args = new Class[3];
        args[0] = String.class;
        args[1] = LogLevel.class;
        args[2] = IPlayerInterface.class;
        Method _sendLogMessage = null;
        try {
            // Look up the method and cache it once the object is created
            _sendLogMessage = PlayerStateManager.class.getMethod("sendLogMessage", args);
            if (_sendLogMessage != null) {
                mSendLogMethod = _sendLogMessage;
                return true;
            }
        } catch (NoSuchMethodException e) {
            return false;
        }
        return false;
    }

    /**
     * Tries the manager's sendLogMessage first and returns on success. If that method is
     * unavailable, the manager is null, or the invoke fails, it falls back to android.util.Log at
     * the matching level. Any level outside the four cases writes nothing.
     */
    private void Log(String log, LogLevel level) {
        if (_mIsSendLogMethodAvailable && mSendLogMethod != null && mStateManager != null) {
            final Object[] args = new Object[3];
            args[0] = log;
            args[1] = level;
            args[2] = this;
            try {
                mSendLogMethod.invoke(mStateManager, args);
                return;
            } catch (IllegalAccessException | InvocationTargetException e) {
            }
        }

        switch (level) {
            case DEBUG:
                android.util.Log.d(TAG, log);
                break;
            case INFO:
                android.util.Log.i(TAG, log);
                break;
            case WARNING:
                android.util.Log.w(TAG, log);
                break;
            case ERROR:
                android.util.Log.e(TAG, log);
                break;
        }
    }

    /**
     * Cancels the metrics timer before clearing the manager, then lets the base class clean up.
     * The timer step is guarded, so a second call skips it.
     */
    @Override
    public void cleanup(){
        Log("CVExoPlayerInterface.Cleanup()", LogLevel.DEBUG);

        if(mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        mStateManager = null;

        super.cleanup();
    }

    @Override
    public long getPHT() {
        return pht;
    }


    /**
     * Any negative buffer length is reported as -1: for example, -250 becomes -1, while 0 and 4000
     * pass through unchanged.
     */
    @Override
    public int getBufferLength() {

        int bufferlen = bufferLength;
        if(bufferLength < 0)
            bufferlen = -1;

        return bufferlen;
    }

    @Override
    public double getSignalStrength() {
        return AndroidNetworkUtils.getSignalStrength();
    }

    @Override
    public void getCDNServerIP() {
        super.getCDNServerIP();
    }

    /**
     * Always -1; this class measures no frame rate.
     */
    @Override
    public int getFrameRate() {
        return -1;
    }

    /**
     * Ignores a repeat of the last reported state; the parameter shadows the field of the same
     * name, hence the explicit this. The recorded state is updated only after a report goes
     * through. A ConvivaException skips the recording, so the same state is sent again next time.
     * A state outside the four cases is recorded but not sent.
     */
    @Override
    protected void setPlayerState(ConvivaSdkConstants.PlayerState mPrevPlaybackState){

        try {

            if (mPrevPlaybackState.equals(this.mPrevPlaybackState)) {
                return;
            }

            if (mStateManager == null)
                return;

            switch(mPrevPlaybackState) {

                case BUFFERING:
                    Log("onPlayerStateChanged : STATE_BUFFERING : Conviva  Report BUFFERING ", LogLevel.DEBUG);
                    mStateManager.setPlayerState(PlayerStateManager.PlayerState.BUFFERING);
                    break;
                case STOPPED:
                    mStateManager.setPlayerState(PlayerStateManager.PlayerState.STOPPED);
                    Log("onPlayerStateChanged : STATE_ENDED : Conviva  Report STOPPED ",LogLevel.DEBUG);
                    break;
                case PLAYING:
                    mStateManager.setPlayerState(PlayerStateManager.PlayerState.PLAYING);
                    Log("onPlayerStateChanged : STATE_READY : Conviva  Report PLAYING ", LogLevel.DEBUG);
                    break;
                case PAUSED:
                    mStateManager.setPlayerState(PlayerStateManager.PlayerState.PAUSED);
                    Log("onPlayerStateChanged : STATE_READY : Conviva  Report PAUSE ", LogLevel.DEBUG);
                    break;
                default:
                    break;

            }
            this.mPrevPlaybackState = mPrevPlaybackState;

        } catch (ConvivaException e) {
            Log("Player state exception", LogLevel.DEBUG);
        }
    }

    @Override
    protected void setPlayerSeekStart(){

        if (mStateManager != null) {
            try {
                // The seek target is passed as 0 rather than as a real position.
                mStateManager.setPlayerSeekStart(0);
            } catch (ConvivaException e) {
                Log(" Exception occured while processing seekStart ", LogLevel.DEBUG);
            }
        }
    }

    /**
     * Called at the end of the constructor and only acts when the manager exists. A null or empty
     * name or version is not sent, but this object is still registered as the measure interface
     * and the module name is still set.
     */
    protected void setPlayerNameAndVersion(){

        String playerName = getPlayerName();
        String playerVersion = getPlayerVersion();

        if(mStateManager != null){

            if(playerVersion != null && !playerVersion.isEmpty())
                mStateManager.setPlayerVersion(playerVersion);

            if(playerName != null && !playerName.isEmpty())
                mStateManager.setPlayerType(playerName);

            mStateManager.setClientMeasureInterface(this);

            mStateManager.setModuleNameAndVersion("EX",version);

        }
    }

    @Override
    protected void setPlayerSeekEnd(){

        if (mStateManager != null) {
            try {
                mStateManager.setPlayerSeekEnd();
            } catch (ConvivaException e) {
                Log(" Exception occured while processing seekEnd ",LogLevel.DEBUG);
            }
        }
    }

    /**
     * Only durations above zero are sent; 0 and negative values are dropped.
     */
    @Override
    protected  void setDuration(int duration){
        if (mStateManager != null){
            if(duration > 0){
                try {
                    mStateManager.setDuration(duration);
                } catch (ConvivaException e) {
                    Log(" Exception occured while processing seekEnd ", LogLevel.DEBUG);
                }
            }
        }
    }

    /**
     * A FATAL error first moves the manager to STOPPED and then sends the message; other
     * severities only send the message.
     */
    @Override
    protected void sendPlayerError(String message, Client.ErrorSeverity severityLevel){

        try{
            if (mStateManager != null) {

                if (Client.ErrorSeverity.FATAL == severityLevel)
                    mStateManager.setPlayerState(PlayerStateManager.PlayerState.STOPPED);

                mStateManager.sendError(message, severityLevel);

            }
        }catch (ConvivaException e) {
            Log("Exception occurred while reporting Error", LogLevel.DEBUG);
        }
    }

    @Override
    protected void setVideoResolution(int width, int height){

        Log("video size change. width:" + width + " height:" + height, LogLevel.DEBUG);
        if (mStateManager != null) {
            try {
                mStateManager.setVideoWidth(width);
                mStateManager.setVideoHeight(height);
            } catch (ConvivaException e) {
                Log("Exception occurred while reporting resolution", LogLevel.DEBUG);
            }
        }
    }

    /**
     * Negative bitrates are ignored, and averageBitrate picks the average setter over the
     * instantaneous one. A ConvivaException here is dropped without logging.
     */
    @Override
    protected void setPlayerBitrateKbps(int bitrate, boolean averageBitrate) {

        if (mStateManager != null) {
            if (bitrate >= 0) {
                try {
                    if (!averageBitrate)
                        mStateManager.setBitrateKbps(bitrate);
                    else
                        mStateManager.setAverageBitrateKbps(bitrate);
                } catch (ConvivaException e) {
                    return;
                }
            }
        }
    }

    /**
     * Null or empty addresses are skipped; any other address is sent with a fixed source label.
     */
    @Override
    protected void setCDNServerIP(String cdnServerIP){
        try {
            if (mStateManager != null)
            {
                if ((cdnServerIP != null) && !cdnServerIP.isEmpty())
                    mStateManager.setCDNServerIP(cdnServerIP, "CONVIVA");
            }

        } catch (ConvivaException e) {
            String strlog = " Exception occured while checking CDN IP address " + e.toString();
            Log(strlog, LogLevel.DEBUG);
            return;
        }
    }

    /**
     * Only counts above zero are sent, so a count of 0 is never reported.
     */
    @Override
    protected void setDroppedFrameCount(int droppedFrame) {
        if (mStateManager != null) {
            if(droppedFrame > 0)
            {
                try {
                    mStateManager.setDroppedFrameCount(droppedFrame);
                } catch (ConvivaException e) {
                    String strlog = "Exception occured while reporting Dropped frame count "+ e.toString();
                    Log(strlog, LogLevel.DEBUG);
                }
            }
        }
    }

    @Override
    protected void updatedMetrics() {

    }
}
