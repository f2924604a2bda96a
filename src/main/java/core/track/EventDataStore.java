/*
 * Records tracking events per user, app id and session: opens, closes, session info together with
 * an environment state, and single messages. Open, session and message calls also carry a date
 * used for indexing, and a nested factory creates instances.
 */
package core.track;

import io.heap.core.common.proto.EnvironmentStateProtos;
import io.heap.core.common.proto.TrackProtos;

import java.util.Date;

public interface EventDataStore {

    void recordOpen(String userID,String appId,String sessionID, Date hiveIndexDate);

    void recordClose(String userID,String appId,String sessionID);

    void recordSession(EnvironmentStateProtos.EnvironmentState state, String userID,String sessionID, Date hiveIndexDate, TrackProtos.SessionInfo sessionInfo);

    void recordMessage(String userID, String appId,String sessionID,Date indexableDate,TrackProtos.Message message);


    public static interface TrackingSinkFactory {
        EventDataStore create();
    }
}
