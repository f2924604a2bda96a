package com.briridor.virtuososdk.manifestparsing;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.briridor.virtuososdk.client.builders.MPDAssetBuilder;
import com.briridor.virtuososdk.internal.interfaces.IEngVSegmentedFile;

import java.net.URL;
import java.util.Set;

/**
 * Defines Virtuoso media file creation activities.
 *
 */
public interface IManifestParseManager {

    /**
     * Common constants
     */
    String REPLACE_LOCAL_HOST_REGEX = "..REPLACE_W(I|T)(I|T)H_LOCALHOST_PATH..";
    String REPLACE_LOCAL_HOST = "{{REPLACE_WITH_LOCALHOST_PATH}}";
    String MANIFEST_UUID_KEY_PARAM = "vuid";

    /**
     * Create a Virtuoso File based on the supplied MPD Asset Info.
     * @param mpdAssetInfo an MPDAssetParams object. Cannot be null.
     * @param virtuosoFile  the MediaFile associated with this download. Cannot be null.
     */
    void virtuosoMPDFileFromManifest(@NonNull MPDAssetBuilder.MPDAssetParams mpdAssetInfo, @NonNull IEngVSegmentedFile virtuosoFile);

    /**
     * Create a Virtuoso HLS File based on the information in the currently prepared manifest that
     * has been retrieved for possible download
     * @param virtuosoFile  the MediaFile associated with this download. Cannot be null.
     * @param state  the state of the HLS manifest processing. Cannot be null.
     * @param url  the manifest url, may be null
     * @throws InterruptedException
     */
    void virtuosoHLSFileFromManifest(@NonNull IEngVSegmentedFile virtuosoFile, @NonNull HLSManifestProcessorState state, @Nullable URL url) throws InterruptedException;


    /**
     * Checks whether a resolution is in the supplied set of resolutions allowed for download.
     *
     * @param testResolution the new resolution
     * @param validResolutions the valid list of resolutions for download
     * @return boolean true if the new resolution is in the valid list
     */
    boolean isResolutionAllowed(@NonNull String testResolution, @NonNull Set<String> validResolutions);

    /**
     * Checks whether a codec may be downloaded; the allowed set comes from the implementation, not
     * from the caller.
     */
    boolean isCodecAllowed(String testCodec);

    /**
     * Checks whether a language may be downloaded; isAudio chooses whether the audio or the
     * subtitle language rules apply.
     */
    boolean isLanguageAllowed(String testLanguage, boolean isAudio);
}
