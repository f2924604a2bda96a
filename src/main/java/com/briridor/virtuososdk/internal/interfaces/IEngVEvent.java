package com.briridor.virtuososdk.internal.interfaces;

import android.content.Context;

import java.util.Map;

public interface IEngVEvent extends IVirtuosoEvent
{

    // methods to set values for the event
    IEngVEvent setAssetId(int id);


    /**
     * Replaces the event data with the given flat key/value pairs.
     */
    void setFlatData(Map<String, String> data);

    void setCustom();

    void setName(String n);

    void setAssetId(String remoteId);

    void setData(String s);

    void setData(long i);

    void setData(Map<String, String> map);

    /**
     * Checks and records the bearer reported by IVirtuosoEvent.bearer().
     */
    void checkBearer();

    IEngVEvent setAssetUuId(String uuid);

    /**
     * Sets given errorCode and errorDescription into event data
     * @param errorCode error code
     * @param errorDescription error description
     */
    void setErrorEventData(int errorCode, String errorDescription);

    /**
     * Save event in database.
     *
     * @return true if it is saved successfully, false otherwise.
     */
    boolean save(Context myContext, String eventId);
}
