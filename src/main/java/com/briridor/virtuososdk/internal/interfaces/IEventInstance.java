package com.briridor.virtuososdk.internal.interfaces;

import android.net.Uri;

import java.util.List;

/**
 * Store for analytics events: add, query by asset, name or time, and delete.
 */
public interface IEventInstance
{
    // methods that should be implemented by Event objects.

    /**
     * Add an event.
     *
     * @param e the event to add.
     * @return the uri of the added event.
     */
    Uri addEvent(IVirtuosoEvent e);

    /**
     * Checks for the existence of an event for a specific registered asset in a specified time frame.
     *
     * @param assetId      the uuid that has been obtained by calling the Control API methods.
     * @param eventName    the complete string representing the event name.
     * @param timeInMillis the duration from the current moment, in the past, to check for.
     *                     E.g. <code>1000 * 60 * 60 * 24</code> return <code>true</code> if we have had at
     *                     least one event matching the search criteria in the last 1 day.
     * @return <code>true</code> if one or more events matching the search criteria are found,
     *         <code>false</code> otherwise.
     */
    boolean checkEventExistsForAssetInTimeframe (String assetId, String eventName, long timeInMillis);

    /**
     * Returns a list of BaseEvents
     * @return List of events. List will be empty if no locally stored events.
     */
    List<IVirtuosoEvent> getEvents();

    /**
     * Returns a specific number of pending events
     *
     * @return List of events. List will be empty if no more locally stored events.
     */
    List<IVirtuosoEvent> getEvents(int limit, int offset);

    /**
     * Returns a list of BaseEvents for a given asset
     *
     * @return List of events. List will be empty if no more locally stored events for the given asset
     */
    List<IVirtuosoEvent> getEvents(String assetId);

    /**
     * Deletes all events.
     */
    void deleteAllEvents();

    /**
     * Used to delete events prior to the timestamp in receives.
     *
     * @param time <code>timestamp</code> that identifies the oldest event that shouldn't be deleted.
     */
    public void deleteEventsToTimeStamp(long time);

    /**
     * Get all events uuid for a specific asset and event name
     * @param assetUUID asset uuid
     * @param Name event name
     * @return events
     */
    List<IVirtuosoEvent> getEventsForAssetUuid( String assetUUID, String Name );
}
