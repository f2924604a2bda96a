/*
 * Plain data holder for a user's metadata fields; it has no behaviour, and every field is public
 * and starts null.
 */
package com.valroto.android.video.playback.poc.delta;

import java.util.List;

/**
 * Placeholder for User Metadata.
 */
public class DeltaUserMetadata {
    public List<Object> zip = null;
    public String encryptedZip;
    public List<Object> encrypted = null;
    public Boolean hbaStatus;
    public String userID;
    public String mvpd;
    public String upstreamUserId;
    public Integer updated;
}
