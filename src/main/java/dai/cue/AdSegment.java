/*
 * AdSegment stores one ad segment's timing and break data on top of the base ad fields, and
 * round-trips it through content-provider rows. getContentValues writes the row and refresh reads
 * it back. The total and content durations travel together as one JSON string in the "timeOffset"
 * column. Instances come either from parsed values, with times converted from seconds to
 * milliseconds, or from a cursor row, and deleteRow removes the stored row by id.
 */
package dai.cue;

import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.util.Log;

import com.briridor.virtuososdk.ads.VirtuosoBaseAd;
import ad.provider.VastAdColumns;

import com.briridor.common.utility.Logger2;

import org.json.JSONException;
import org.json.JSONObject;

public class AdSegment extends VirtuosoBaseAd {

    private long startTime;

    private long duration;

    private String breakId;

    private String error;

    private boolean allowMulti;

    private String sourceId;

    private long totalDuration;

    private long contentDuration;


    /**
     * Adds the segment columns to the base values. For example, total 30000 and content 25000 are
     * stored as {"total":30000,"content":25000}. If encoding fails, the timeOffset column is left
     * out and the other values are still returned.
     */
    @Override
    public ContentValues getContentValues() {

        ContentValues values = super.getContentValues();
        values.put("startTime", startTime);
        values.put("duration", duration);
        values.put("breakId", breakId);
        values.put("error", error);
        values.put("allowMulti", allowMulti);
        values.put("sourceId", sourceId);

        try {

            JSONObject dictionary = new JSONObject();
            dictionary.put("total", this.totalDuration);
            dictionary.put("content", this.contentDuration);
            values.put("timeOffset", dictionary.toString());

        } catch (JSONException jsone) {

            Logger2.warn("Could not encode dai document details for server ad: " +
                    jsone.getMessage());
        }

        return values;
    }

    /**
     * Reads each column by name, so the cursor must be on a row that has the segment columns.
     * allowMulti is written as a boolean and read back as an int, where only 1 means true.
     */
    @Override
    protected void refresh(Cursor c) {

        super.refresh(c);
        startTime = c.getLong(c.getColumnIndex("startTime"));
        duration = c.getLong(c.getColumnIndex("duration"));
        breakId = c.getString(c.getColumnIndex("breakId"));
        error = c.getString(c.getColumnIndex("error"));
        allowMulti = c.getInt(c.getColumnIndex("allowMulti")) == 1;
        sourceId = c.getString(c.getColumnIndex("sourceId"));

        String offsets = c.getString(c.getColumnIndex("timeOffset"));

        // A missing key in the JSON defaults to 0. A parse failure is only logged and leaves both
        // durations at their previous values.
        try {

            JSONObject dictionary = new JSONObject(offsets);
            this.totalDuration = dictionary.optLong("total", 0L);
            this.contentDuration = dictionary.optLong("content", 0L);

        } catch (JSONException jsone) {

            Logger2.warn("Could not fetch dai document details from server ad: " +
                    jsone.getMessage());

        }

    }

    /**
     * Only a row with a positive id is deleted. Its URI is the VastAdContent URI for mAuthority
     * with the id appended. A delete count other than 1 is logged, not thrown.
     */
    protected void deleteRow() {

        if (getId() > 0) {

            if (Logger2.isLoggable(Log.DEBUG))
                Logger2.debug("Deleting id " + getId());

            int result = this.mContentResolver.delete
                    (ContentUris.withAppendedId(VastAdColumns.VastAdContent.buildUri(mAuthority),
                            getId()), null, null);

            if (result != 1)
                Logger2.warn("Deleted " + result + " rows");
        }

    }

    protected long getContentDuration() {

        return this.contentDuration;
    }

    public long getDuration() {

        return this.duration;
    }

    protected String getUrl() {

        return this.mSourceUri;
    }

    protected String getSourceId() {

        return this.sourceId;
    }

    public long getStartTime() {

        return startTime;
    }

    protected String getBreakId() {

        return this.breakId;
    }

    protected long getTotalDuration() {

        return this.totalDuration;
    }

    protected String getError() {

        return this.error;
    }

    protected boolean isAllowMulti() {

        return this.allowMulti;
    }

    /**
     * The index goes into mAssetId, while the constructor puts its index into mSequence.
     */
    protected void setIndex(int index) {

        this.mAssetId = index;

    }

    /**
     * Sets the break-level fields that the public constructor does not take. Start time and
     * duration stay unchanged.
     */
    protected void setBreakDetails(String id, String error, long totalDuration, long
            contentDuration, boolean allowMulti) {

        breakId = id;
        this.error = error;
        this.totalDuration = totalDuration;
        this.contentDuration = contentDuration;
        this.allowMulti = allowMulti;

    }

    private AdSegment() {
    }

    /**
     * Times arrive in seconds and are rounded to milliseconds, so 12.3456 becomes 12346.
     */
    public AdSegment(String bundleId, int index, String oetype, String oetag, String oevent,
                     String url, String sourceId, String error, double startTime, double duration) {

        this();
        this.mAdId = bundleId;
        this.mSequence = index;
        this.mAdSystem = oetype;
        this.mTitle = oetag;
        this.mDescription = oevent;
        this.mSourceUri = url;
        this.sourceId = sourceId;

        mAdScheduling.setBreakType(error);
        this.startTime = Math.round(startTime * 1000);
        this.duration = Math.round(duration * 1000);

    }

    /**
     * Every field comes from refresh, so the cursor must already be positioned on a row.
     */
    public AdSegment(Cursor c) {

        this();
        refresh(c);

    }

}
