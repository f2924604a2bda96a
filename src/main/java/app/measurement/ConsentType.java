/*
 * Two consent kinds, each holding a lowercase string in value; ALL_TYPES lists both in declaration
 * order.
 */
package app.measurement;

public enum ConsentType {
    AD_STORAGE("ad_storage"),
    ANALYTICS_STORAGE("analytics_storage");

    public static final ConsentType[] ALL_TYPES = {AD_STORAGE, ANALYTICS_STORAGE};

    public final String value;

    ConsentType(final String value) {
        this.value = value;
    }

}
