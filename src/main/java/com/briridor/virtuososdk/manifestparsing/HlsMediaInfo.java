/*
 * Captures the attributes of one EXT-X-MEDIA entry from a parsed MediaInfo, paired with its
 * resolved URI, as an immutable IHlsMediaInfo. The iterative parser observer picks entries by
 * type, group ID and language. It then passes getManifestType and getSubFolder to
 * parseNextManifest when it queues each entry for parsing.
 */
package com.briridor.virtuososdk.manifestparsing;

import android.text.TextUtils;

import com.briridor.virtuososdk.hlsm3u8.impl.MediaInfo;
import com.briridor.virtuososdk.internal.interfaces.m3u8.IHlsMediaInfo;

import java.net.URI;

/**
 * Internal implementation of IHlsMediaInfo
 * @exclude
 */
public class HlsMediaInfo implements IHlsMediaInfo {

    // type of the item such as audio, video, subtitles, closed-captions
    private final String type;
    private final String groupId;
    private final String name;
    private final String autoSelect;
    private final String defaultValue;
    private final String language;
    private final URI uri;
    private final String lineWithUriTag;
    
    public HlsMediaInfo(URI uri, MediaInfo info) {
        this.uri = uri;
        type = info.getType();
        groupId = info.getGroupID();
        name = info.getName();
        autoSelect = info.getAutoselect();
        defaultValue = info.getDefault();
        language = info.getLanguage();
        lineWithUriTag = info.getLineWithUriTag();
    }

    @Override
    public String getAutoselect() {
        return autoSelect;
    }

    @Override
    public String getDefault() {
        return defaultValue;
    }

    @Override
    public String getGroupID() {
        return groupId;
    }

    @Override
    public String getLanguage() {
        return language;
    }

    @Override
    public String getLineWithUriTag() {
        return lineWithUriTag;
    }

    @Override
    public int getManifestType() {
        // Type matching ignores case: subtitles gives 4, closed-captions 5 and audio 3. Any other
        // type, including video or null, falls through to 2.
        if ("subtitles".equalsIgnoreCase(type)) {
            return 4;
        } else if ("closed-captions".equalsIgnoreCase(type)) {
            return 5;
        } else if ("audio".equalsIgnoreCase(type)) {
            return 3;
        }
        return 2;
    }

    @Override
    public String getName() {
        return name;
    }

    /**
     * Builds a folder name from the entry's attributes. name must be non-null because it is
     * dereferenced without a check, and unlike the other values it keeps any backslashes.
     */
    @Override
    public String getSubFolder() {
        // create subfolder with as much info as we have about the manifest
        // null or empty values are left out
        // remove any slashes and spaces in the name
        String sanitizedName = name.replace("/", "").replace(" ", "");
        // Each marker (-GID, -LANG, -A, -D) is always appended, and its value follows only when
        // non-empty, so the markers keep their order in every name. For example, name "Main
        // Audio", group "aud/1", language "en", autoselect "YES" and no default give
        // MainAudio-GIDaud1-LANGen-AYES-D.
        String subFolder = sanitizedName;
        subFolder += "-GID";
        subFolder += TextUtils.isEmpty(groupId) ? "" : stripSlashes(groupId);
        subFolder += "-LANG";
        subFolder += TextUtils.isEmpty(language) ? "" : stripSlashes(language);
        subFolder += "-A";
        subFolder += TextUtils.isEmpty(autoSelect) ? "" : stripSlashes(autoSelect);
        subFolder += "-D";
        subFolder += TextUtils.isEmpty(defaultValue) ? "" : stripSlashes(defaultValue);
        return subFolder;
    }

    // removes path separators so a value stays a single folder name component
    private static String stripSlashes(String value) {
        return value.replace("/", "").replace("\\", "");
    }

    @Override
    public String getType() {
        return type;
    }

    @Override
    public URI getURI() {
        return uri;
    }

}
