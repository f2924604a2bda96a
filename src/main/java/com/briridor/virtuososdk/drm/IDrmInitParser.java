package com.briridor.virtuososdk.drm;

/**
 * Interface that defines drm parsing functionality
 *
 */
public interface IDrmInitParser {

    /**
     * Parse file path provided
     * @param fileName the file path of the file
     * @return true if parsing was started
     */
    boolean parseFilePath(String fileName);
}
