/*
 * Read-only view of a resolved content SKU, exposing its identifiers, names, flags, tag lists and
 * nested versions through getters only.
 */
package com.valroto.android.video.player.args;

import java.util.List;

/**
 * A resolved content SKU; every value may be null.
 */
public interface StreamContentSkuResolved {
    public String get_Id();
    public String getBaseId();
    public String getDateCreated();
    public String getDateModified();
    public String getEnvironment();
    public String getId();
    /**
     * Boxed like getPopulated, so unboxing a null value throws a NullPointerException.
     */
    public Boolean getIsCustom();
    public String getName();
    public String getNetwork();
    public List<String> getOverrides();
    public String getPackageName();
    public String getPackageType();
    public String getPlatform();
    public Boolean getPopulated();
    public Object getPremiumPackage();
    public List<String> getTags();
    public String getType();
    public StreamVersions getVersions();
}
