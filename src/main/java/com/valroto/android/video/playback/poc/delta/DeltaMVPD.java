/*
 * Builds MVPD entries from a JSON array and returns them sorted for display. Each constructor call
 * reads the optional isFeatured, adobePassId and name keys. It forces featured on for four listed
 * adobePassId values, and for featured entries it resolves a drawable resource id from
 * adobePassId. fromJson builds one entry per array element and then sorts the list with
 * featuredComparator. secondaryLogoId stays 0 when no drawable matches, and DeltaMVPDAdapter uses
 * that to choose between showing a logo and showing the name.
 */
package com.valroto.android.video.playback.poc.delta;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Placeholder for MVPD value.
 */
public class DeltaMVPD {

    public Boolean isFeatured = false;
    public String adobePassId;
    public String name;

    public String hash;
    public int secondaryLogoId;

    public String getHash() { return this.hash; }

    /**
     * Negating isFeatured puts featured entries first, because Boolean false sorts before true.
     * Example: featured "Zeta" against non-featured "Alpha" compares false with true, giving a
     * negative result, so Zeta sorts first.
     */
    private static Comparator<DeltaMVPD> featuredComparator = new Comparator<DeltaMVPD>() {
        @Override
        public int compare(DeltaMVPD lhs, DeltaMVPD rhs) {
            // Featured MVPDs first, then alphabetical by name
            int result = ((Boolean) !lhs.getIsFeatured()).compareTo(!rhs.getIsFeatured());
            if (result == 0) {
                String lhsName = lhs.getName() == null ? "" : lhs.getName();
                String rhsName = rhs.getName() == null ? "" : rhs.getName();
                // Upper-casing both names makes the order ignore case: "apple" and "Banana"
                // compare as "APPLE" and "BANANA", so apple comes first.
                return ((lhsName.toUpperCase())).compareTo(rhsName.toUpperCase());
            } else {
                return result;
            }
        }
    };

    public Boolean getIsFeatured() {
        return this.isFeatured;
    }

    public String getName() {
        return this.name;
    }

    public String getAdobePassId() {
        return this.adobePassId;
    }

    public DeltaMVPD(Context context, JSONObject mvpd) {
        // A JSONException stops reading at that key but still builds the object. For example, a
        // non-boolean isFeatured makes getBoolean throw, which leaves adobePassId and name null.
        try {

            if (mvpd.has("isFeatured")) {
                this.isFeatured = mvpd.getBoolean("isFeatured");
            }

            if (mvpd.has("adobePassId")) {
                this.adobePassId = mvpd.getString("adobePassId");

                // These ids are exact, case-sensitive matches, and they make the entry featured
                // whatever the JSON isFeatured says.
                if (this.adobePassId.equals("cincibell_auth-gateway_net")
                        || this.adobePassId.equals("fox_employee_auth")
                        || this.adobePassId.equals("TempPass_fbcfox_5min")
                        || this.adobePassId.equals("TempPass_fbcfox_60min")
                ) {
                    this.isFeatured = true;
                }

            }

            if (mvpd.has("name")) {
                this.name = mvpd.getString("name");
            }

            // The logo lookup needs adobePassId; a featured entry without one gets no lookup.
            // Example: "my-id" looks up drawable my_id; 0 means no such
            // drawable.
            if (this.isFeatured && this.adobePassId != null) {
                this.secondaryLogoId = context.getResources().getIdentifier(this.adobePassId.toLowerCase().replace("-", "_"), "drawable", context.getPackageName());
            }

        } catch ( JSONException ex ) {
            ex.printStackTrace();
        }
    }

    /**
     * An element that is not a JSON object is logged and skipped while the rest are kept. An empty
     * array returns an empty list.
     */
    public static ArrayList<DeltaMVPD> fromJson(Context context, JSONArray jsonObjects) {
        ArrayList<DeltaMVPD> mvpds = new ArrayList<>();
        for (int i = 0; i < jsonObjects.length(); i++) {
            try {
                mvpds.add(new DeltaMVPD(context, jsonObjects.getJSONObject(i)));
            } catch ( JSONException ex ) {
                ex.printStackTrace();
            }
        }

        // Featured first, then by upper-cased name; a null name sorts as an empty name.
        Collections.sort(mvpds, DeltaMVPD.featuredComparator);

        return mvpds;
    }
}
