package com.briridor.virtuososdk.exceptions;

/**
 * Thrown when an asset, or the segments of a segmented asset, cannot be created in the database.
 */
public class AssetCreationFailedException extends Exception {

    private final String uuid;

    public AssetCreationFailedException(String message) {
        this(null, message);
    }

    /**
     * @param uuid the uuid of the asset whose creation failed
     * @param message what failed
     */
    public AssetCreationFailedException(String uuid, String message) {
        super(message);
        this.uuid = uuid;
    }

    /**
     * @return the uuid of the asset whose creation failed, or null if not known.
     */
    public String getUuid() {
        return uuid;
    }
}
