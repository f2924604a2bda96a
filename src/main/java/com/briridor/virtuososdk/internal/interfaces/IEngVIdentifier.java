package com.briridor.virtuososdk.internal.interfaces;

import com.briridor.virtuososdk.client.IIdentifier;

/**
 * Mutable form of IIdentifier, letting the engine assign the id, type and uuid after it creates an
 * object.
 */
public interface IEngVIdentifier
    extends IIdentifier
{
    /**
     * Sets the id for this asset.
     * @param id unique id.
     */
    void setId(int id);

    /**
     * Sets the type for this asset.
     * @param type one of the Identifier type specifiers.
     */
    void setType(int type);

    /**
     * Sets the uuid for this object.
     *
     * @param uuid unique id from the server if supplied, or locally generated otherwise.
     */
    void setUuid(String uuid);
}
