/*
 * Holds a blob string and an optional numeric hint in the "aam" group, and each setter records its
 * value under "blob" or "loc_hint".
 */
package app.analytics12;

public class MediaBlob extends AnalyticsPayload {
    private String blob;
    private Long locHint;

    public String getBlob() {
        return this.blob;
    }

    public Long getLocHint() {
        return this.locHint;
    }

    public void setBlob(String blob2) {
        this.blob = blob2;
        put("blob", blob2, null);
    }

    public void setLocHint(Long l) {
        this.locHint = l;
        put("loc_hint", l, null);
    }

    public MediaBlob() {
        this((MediaBlob) null);
    }

    /**
     * A non-null source is copied through both setters, so a null hint is still stored as a key;
     * with null, the fields take defaults and the map is not touched.
     */
    public MediaBlob(MediaBlob mediaBlob) {
        super("aam");
        if (mediaBlob != null) {
            setBlob(mediaBlob.getBlob());
            setLocHint(mediaBlob.getLocHint());
            return;
        }
        this.blob = "";
        this.locHint = null;
    }
}
