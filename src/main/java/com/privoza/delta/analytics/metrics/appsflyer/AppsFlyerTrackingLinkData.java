/*
 * Holds the attribution values for an app install and for a later engagement as two mostly
 * parallel sets of mutable string fields, plus flags for whether engagement data was recorded and
 * whether this is a first launch. Callers fill the fields through setters, and
 * hasAllEngagementValues checks that all six engagement strings are present before that set is
 * relied on. The AppsFlyer id is not stored: getInstallAppsFlyerId works it out on each call, from
 * the build config for mock builds or from the AppsFlyer SDK otherwise. The class has no
 * synchronization, so sharing an instance across threads is up to its callers.
 */
package com.privoza.delta.analytics.metrics.appsflyer;

import android.content.Context;
import android.text.TextUtils;

import com.appsflyer.AppsFlyerLib;
import com.privoza.delta.build.BuildConfigProvider;
import com.privoza.delta.common.inject.CommonComponentKt;

/**
 * Stores data related to AppsFlyer install and engagement reporting.
 */
public class AppsFlyerTrackingLinkData {
    private String installAfPrt;
    // external channel
    private String installAfChannel;
    // media source
    private String installPid;
    private String installAfSub1;
    // campaign
    private String installCampaign;
    private String installAfSub2;
    /**
     * Only the install set has a status; it has no engagement counterpart and no check reads it.
     */
    private String installAfStatus;

    public String getInstallAfPrt() {
        return installAfPrt;
    }

    public void setInstallAfPrt(String installAfPrt) {
        this.installAfPrt = installAfPrt;
    }

    public String getInstallAfChannel() {
        return installAfChannel;
    }

    public void setInstallAfChannel(String installAfChannel) {
        this.installAfChannel = installAfChannel;
    }

    public String getInstallPid() {
        return installPid;
    }

    public void setInstallPid(String installPid) {
        this.installPid = installPid;
    }

    public String getInstallAfSub1() {
        return installAfSub1;
    }

    public void setInstallAfSub1(String installAfSub1) {
        this.installAfSub1 = installAfSub1;
    }

    public String getInstallCampaign() {
        return installCampaign;
    }

    public void setInstallCampaign(String installCampaign) {
        this.installCampaign = installCampaign;
    }

    public String getInstallAfSub2() {
        return installAfSub2;
    }

    public void setInstallAfSub2(String installAfSub2) {
        this.installAfSub2 = installAfSub2;
    }

    public String getInstallAfStatus() {
        return installAfStatus;
    }

    public void setInstallAfStatus(String installAfStatus) {
        this.installAfStatus = installAfStatus;
    }

    /**
     * A null context returns null before the dependency lookup, which itself needs a context. The
     * SDK is handed the application context rather than the given one, so an Activity passed in is
     * not kept by the SDK.
     */
    public String getInstallAppsFlyerId(Context context) {
        if (context == null) {
            return null;
        }

        BuildConfigProvider buildConfigProvider = CommonComponentKt.getCommonComponent(context)
            .getBuildConfigProvider();

        // Mock builds get a fixed id and never reach the AppsFlyer SDK, so the result does not
        // depend on SDK state there.
        if (buildConfigProvider.isMock()) {
            return "appsflyer_id_mock";
        }

        return AppsFlyerLib.getInstance().getAppsFlyerUID(context.getApplicationContext());
    }

    private String engagementAfPrt;
    // external channel
    private String engagementAfChannel;
    // media source
    private String engagementPid;
    private String engagementAfSub1;
    // campaign
    private String engagementCampaign;
    private String engagementAfSub2;

    public String getEngagementAfPrt() {
        return engagementAfPrt;
    }

    public void setEngagementAfPrt(String engagementAfPrt) {
        this.engagementAfPrt = engagementAfPrt;
    }

    public String getEngagementAfChannel() {
        return engagementAfChannel;
    }

    public void setEngagementAfChannel(String engagementAfChannel) {
        this.engagementAfChannel = engagementAfChannel;
    }

    public String getEngagementPid() {
        return engagementPid;
    }

    public void setEngagementPid(String engagementPid) {
        this.engagementPid = engagementPid;
    }

    public String getEngagementAfSub1() {
        return engagementAfSub1;
    }

    public void setEngagementAfSub1(String engagementAfSub1) {
        this.engagementAfSub1 = engagementAfSub1;
    }

    public String getEngagementCampaign() {
        return engagementCampaign;
    }

    public void setEngagementCampaign(String engagementCampaign) {
        this.engagementCampaign = engagementCampaign;
    }

    public String getEngagementAfSub2() {
        return engagementAfSub2;
    }

    public void setEngagementAfSub2(String engagementAfSub2) {
        this.engagementAfSub2 = engagementAfSub2;
    }

    /**
     * The flag is separate from the engagement strings: setting those strings leaves it unchanged,
     * and it does not test them, so a caller must set it itself.
     */
    public boolean isEngagementSet() {
        return isEngagementSet;
    }

    public void setEngagementSet(boolean engagementSet) {
        isEngagementSet = engagementSet;
    }

    private boolean isEngagementSet;
    private boolean isFirstLaunch;

    public boolean isFirstLaunch() {
        return isFirstLaunch;
    }

    public void setFirstLaunch(boolean firstLaunch) {
        isFirstLaunch = firstLaunch;
    }

    /**
     * TextUtils.isEmpty is true for both null and "", so one missing or blank field gives false.
     * For example, five filled fields with engagementAfPrt set to "" return false. Because of the
     * short-circuit, checking stops at the first empty field.
     */
    public boolean hasAllEngagementValues() {
        return !TextUtils.isEmpty(engagementAfSub2)
                && !TextUtils.isEmpty(engagementPid)
                && !TextUtils.isEmpty(engagementAfChannel)
                && !TextUtils.isEmpty(engagementCampaign)
                && !TextUtils.isEmpty(engagementAfSub1)
                && !TextUtils.isEmpty(engagementAfPrt);
    }

    @Override
    public String toString() {
        // String concatenation prints unset fields as "null", so a null field and the text "null"
        // look the same in this output.
        return "AppsFlyerTrackingLinkData{" +
                "installAfPrt='" + installAfPrt + '\'' +
                ", installAfChannel='" + installAfChannel + '\'' +
                ", installPid='" + installPid + '\'' +
                ", installAfSub1='" + installAfSub1 + '\'' +
                ", installCampaign='" + installCampaign + '\'' +
                ", installAfSub2='" + installAfSub2 + '\'' +
                ", installAfStatus='" + installAfStatus + '\'' +
                ", engagementAfPrt='" + engagementAfPrt + '\'' +
                ", engagementAfChannel='" + engagementAfChannel + '\'' +
                ", engagementPid='" + engagementPid + '\'' +
                ", engagementAfSub1='" + engagementAfSub1 + '\'' +
                ", engagementCampaign='" + engagementCampaign + '\'' +
                ", engagementAfSub2='" + engagementAfSub2 + '\'' +
                ", isEngagementSet=" + isEngagementSet + '\'' +
                ", isFirstLaunch=" + isFirstLaunch +
                '}';
    }

}
