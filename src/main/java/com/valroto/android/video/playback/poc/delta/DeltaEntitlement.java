/*
 * Holds one entitlement's id, authorization flag, logo and supported asset types, and supplies two
 * comparators that put authorized entitlements first and then order by id ignoring case.
 */
package com.valroto.android.video.playback.poc.delta;

import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.Comparator;

public class DeltaEntitlement {
    public String Id;
    public Boolean Authorized = false;

    public enum AssetType {
        vod,
        live
    }

    public Drawable Logo;
    public ArrayList<DeltaEntitlement.AssetType> AssetTypes = new ArrayList<>();

    public Boolean getIsAuthorized() {
        return Authorized;
    }

    public String getId() {
        return this.Id;
    }

    public static Comparator<DeltaEntitlement> entitlementComparator = new Comparator<DeltaEntitlement>() {
        @Override
        public int compare(DeltaEntitlement lhs, DeltaEntitlement rhs) {

            // Negating the flag makes authorized entries sort first, because Boolean orders false
            // before true: an authorized lhs against an unauthorized rhs gives
            // false.compareTo(true), which is -1.
            int result = ((Boolean) !lhs.getIsAuthorized()).compareTo(!rhs.getIsAuthorized());
            if (result == 0) {
                return ((lhs.getId().toUpperCase())).compareTo(rhs.getId().toUpperCase());
            } else {
                return result;
            }

        }
    };

    /**
     * Orders exactly as entitlementComparator does: authorized first, then by upper-cased id.
     */
    public static Comparator<DeltaEntitlement> networkEntitlementComparator = new Comparator<DeltaEntitlement>() {
        @Override
        public int compare(DeltaEntitlement lhs, DeltaEntitlement rhs) {

            int result = ((Boolean) !lhs.getIsAuthorized()).compareTo(!rhs.getIsAuthorized());
            if (result == 0) {
                return ((lhs.getId().toUpperCase())).compareTo(rhs.getId().toUpperCase());
            } else {
                return result;
            }

        }
    };
}
