/*
 * Holds the applet settings parsed from a server response: the UI name, the splash image URL and
 * three colors, the ad tag settings with pre-, mid- and post-roll counts, and an ordered list of
 * extensions. Getters are public, but the constructor and setters are package-private. Outside
 * this package, instances can only be read; code in this package, such as AppletResponseParser,
 * builds and fills them.
 */
package tv.belsario.config.api.applet;

import androidx.annotation.NonNull;

public class AppletConfig {

    /**
     * Every field starts with a non-null default (an empty string, zero or an empty array), so any
     * value the response leaves out reads back as that default.
     */
    private String appletName = "";
    private String splashScreenURL = "";
    private String primaryColor = "";
    private String secondaryColor = "";
    private String tertiaryColor = "";

    private String adTagURL = "";
    private String adTagURLType = "";
    private String adSystemType = "";

    private int preRollAdCount = 0;
    private int midRollAdCount = 0;
    private int postRollAdCount = 0;

    /**
     * Holds the extensions in the order the parser met them in the response array; nothing here
     * sorts them by each extension's order value.
     */
    private AppletExtension[] appletExtensions = new AppletExtension[0];

    AppletConfig() {

    }

    public String getAdSystemType() {
        return adSystemType;
    }

    public String getAdTagURL() {
        return adTagURL;
    }

    public String getAdTagURLType() {
        return adTagURLType;
    }

    /**
     * Returns the stored array itself, not a copy, so a caller that writes into it changes what
     * later callers see.
     */
    @NonNull
    public AppletExtension[] getAppletExtensions() {
        return appletExtensions;
    }

    public String getAppletName() {
        return appletName;
    }

    public int getMidRollAdCount() {
        return midRollAdCount;
    }

    public int getPostRollAdCount() {
        return postRollAdCount;
    }

    public int getPreRollAdCount() {
        return preRollAdCount;
    }

    public String getPrimaryColor() {
        return primaryColor;
    }

    public String getSecondaryColor() {
        return secondaryColor;
    }

    public String getSplashScreenURL() {
        return splashScreenURL;
    }

    public String getTertiaryColor() {
        return tertiaryColor;
    }

    void setAdSystemType(String adSystemType) {
        this.adSystemType = adSystemType;
    }

    void setAdTagURL(String adTagURL) {
        this.adTagURL = adTagURL;
    }

    void setAdTagURLType(String adTagURLType) {
        this.adTagURLType = adTagURLType;
    }

    void setAppletExtensions(@NonNull AppletExtension[] appletExtensions) {
        this.appletExtensions = appletExtensions;
    }

    void setAppletName(String appletName) {
        this.appletName = appletName;
    }

    void setMidRollAdCount(int midRollAdCount) {
        this.midRollAdCount = midRollAdCount;
    }

    void setPostRollAdCount(int postRollAdCount) {
        this.postRollAdCount = postRollAdCount;
    }

    void setPreRollAdCount(int preRollAdCount) {
        this.preRollAdCount = preRollAdCount;
    }

    void setPrimaryColor(String primaryColor) {
        this.primaryColor = primaryColor;
    }

    void setSecondaryColor(String secondaryColor) {
        this.secondaryColor = secondaryColor;
    }

    void setSplashScreenURL(String splashScreenURL) {
        this.splashScreenURL = splashScreenURL;
    }

    void setTertiaryColor(String tertiaryColor) {
        this.tertiaryColor = tertiaryColor;
    }
}
