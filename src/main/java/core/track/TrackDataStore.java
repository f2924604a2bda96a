/*
 * Declares record storage operations, most keyed by environment and user and some also by session:
 * querying up to a limit, acknowledging, listing and removing records, and saving or removing
 * settings, flags and entries; RecordStoreFactory supplies instances.
 */
package core.track;

import com.google.protobuf.InvalidProtocolBufferException;

import java.util.List;

/**
 * Holds track records per environment, user and session. Querying can throw InvalidProtocolBufferException.
 */
public interface TrackDataStore {

    List queryRecords(String environmentId, String userId, String sessionId, int limit) throws InvalidProtocolBufferException;

    void acknowledge(String environmentId, String userId, String sessionId);

    void removeRecords(List records);

    void saveSetting(String environmentId, String userId);

    List listRecords();

    void saveFlag(String environmentId, String userId);

    void saveEntry(String environmentId, String userId, String sessionId, String value);

    void removeSetting(String environmentId, String userId);

    /**
     * Lets callers obtain a TrackDataStore through create without naming an implementation class.
     */
    public static interface RecordStoreFactory {
        TrackDataStore create();
    }
}
