package com.briridor.virtuososdk.internal.interfaces;

import android.content.Context;
import android.os.Parcelable;

/**
 * Parcelable so events can be passed between Android components.
 */
public interface IVirtuosoEvent extends Parcelable
{
    /**
     * Save event in database.
     *
     * @return true if it is saved successfully, false otherwise.
     */
    boolean save(Context myContext);

    String name();

    /**
     * @return get timestamp
     */
    long timestamp();

    /**
     * @return true if the event carries numeric data.
     */
    boolean hasNumericData();
    /**
     * When hasNumericData is true, read numericData. Otherwise read stringData.
     */
    String stringData();
    long numericData();

    String assetId();

    String assetUuid();

    boolean custom();

    String eventid();

    /**
     * @return the event uuid.
     */
    String eventUuid();

    String appState();

    String bearer();


}
