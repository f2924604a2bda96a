/*
 * Data-access contract for stored events, covering counts, filtered reads, id-based paging,
 * insertion, json updates and deletion; EventDaoImpl implements it against a Room database.
 */
package app.serversettings;

import app.events2.StoredEvent;

import java.util.List;

public interface EventDao {
    Integer countByTypeAndAsset(int type, String assetUuid);

    List<StoredEvent> getEventsByTypeAssetAfter(int type, String assetUuid, long afterTimestamp);

    void deleteEventById(int id);

    void deleteAllEvents();

    List<StoredEvent> getEventsByType(int type);

    List<StoredEvent> getEventsAfterId(int limit, int id);

    void insertEvent(StoredEvent event);

    Integer countEvents();

    void updateEventJson(String jsonData, int id);
}
