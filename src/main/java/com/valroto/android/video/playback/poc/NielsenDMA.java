/*
 * Describes a market area by name, call sign, codes and position, and builds sorted lists of them
 * from JSON. fromJson turns each array element into an instance through the JSON constructor. That
 * constructor also resolves a drawable resource from the call sign and parses the comma-separated
 * latitude,longitude text into a Location. The finished list is sorted by name, ignoring case.
 */
package com.valroto.android.video.playback.poc;

import android.content.Context;
import android.location.Location;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NielsenDMA {
    public String dmaName;
    public String callSign;
    public String zipCode;
    public String dmaCode;
    public String latlong;
    public int resourceImage;

    public Location location;

    public NielsenDMA(){}

    public NielsenDMA(String dmaName, String callSign, String zipCode, String dmaCode, String latlong) {
        this.dmaName = dmaName;
        this.callSign = callSign;
        this.zipCode = zipCode;
        this.dmaCode = dmaCode;
        this.latlong = latlong;
    }

    public NielsenDMA(Context context, JSONObject jsonObject) {
        this.dmaName = jsonObject.optString("dmaName").toUpperCase();
        this.callSign = jsonObject.optString("callSign");
        // The call sign is lowercased and its hyphens become underscores to form a drawable name;
        // getIdentifier returns 0 when no such drawable exists.
        this.resourceImage = context.getResources().getIdentifier(this.callSign.toLowerCase().replace("-", "_"), "drawable", context.getPackageName());
        this.dmaCode = jsonObject.optString("dmaCode");
        this.latlong = jsonObject.optString("latlong");

        if(this.latlong != null) {
            List<String> latlng = Arrays.asList(this.latlong.split(","));
            // The location is set only when the text splits into exactly two parts; a part that is
            // not a number makes Double.valueOf throw NumberFormatException.
            if(latlng.size() == 2){
                Location l = new Location("gps");
                l.setLatitude(Double.valueOf(latlng.get(0)));
                l.setLongitude(Double.valueOf(latlng.get(1)));
                this.location = l;
            }
        }
    }

    public static Comparator<NielsenDMA> dmaComparator = new Comparator<NielsenDMA>() {

        public int compare(NielsenDMA a, NielsenDMA b) {

            return a.dmaName.compareToIgnoreCase(b.dmaName);
        }
    };

    /**
     * Elements that are not JSON objects are logged and skipped instead of stopping the whole
     * list, and the survivors are then sorted with dmaComparator.
     */
    public static ArrayList<NielsenDMA> fromJson(Context context, JSONArray jsonObjects) {
        ArrayList<NielsenDMA> users = new ArrayList<>();
        for (int i = 0; i < jsonObjects.length(); i++) {
            try {
                users.add(new NielsenDMA(context, jsonObjects.getJSONObject(i)));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        Collections.sort((List<NielsenDMA>)users, dmaComparator);
        return users;
    }
}
