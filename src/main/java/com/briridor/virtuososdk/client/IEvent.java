package com.briridor.virtuososdk.client;

import android.os.Parcelable;

/**
 * An SDK event as broadcast to the app in the "notification_event" extra.
 */
public interface IEvent extends Parcelable
{
    /**
     * @return the event name.
     */
    String name();

    /**
     * @return the id of the asset the event is about, or an empty string.
     */
    String assetId();

    /**
     * @return the numeric data of the event.
     */
    long numericData();
}
