package com.briridor.virtuososdk.client;

import android.os.Parcelable;

/**
 * Identifies an object of the download engine (asset, file, segmented file) by a local id, a type
 * and a uuid. Unparcelling goes through VirtuosoIdentifier.CREATOR, which picks the concrete class
 * from the type written first.
 */
public interface IIdentifier extends Parcelable {

    /**
     * @return the local id, -1 until the engine has assigned one.
     */
    int getId();

    /**
     * @return the type of the identified object.
     */
    int getType();

    /**
     * @return the unique id from the server if supplied, or locally generated otherwise.
     */
    String getUuid();
}
