package app.epg5;

import com.privoza.delta.configuration.models.DcgConfig;

import io.reactivex.Observable;

/** EPG session operations. */
public interface EpgSessionManager {

    Observable getClient();

    void reset();

    /**
     * Takes a device id together with the channel config.
     */
    void configure(String deviceId, DcgConfig channelConfig);

    /** Updates the active session ID. */
    void updateSessionId(String sessionId);
}
