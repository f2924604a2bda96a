/*
 * Parses a JSON array into DeltaMVPDMapping records of name, id, code and hash, keeping array
 * order. Elements that are not JSON objects are skipped.
 */
package com.valroto.android.video.playback.poc.delta;

import android.content.Context;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DeltaMVPDMapping {
    public String name;
    public String id;
    public String code;
    public String hash;

    public String getName() { return name; }
    public String getId() { return id; }
    public String getCode() { return code; }
    public String getHash() { return hash; }

    public DeltaMVPDMapping(Context context, JSONObject mvpd) {
        // optString yields an empty string for a missing key, so none of the four fields is ever
        // null; an object without "code" gives code "".
        this.id = mvpd.optString("id");
        this.name = mvpd.optString("name");
        this.code = mvpd.optString("code");
        this.hash = mvpd.optString("hash");
    }

    public static ArrayList<DeltaMVPDMapping> fromJson(Context context, JSONArray jsonObjects) {
        ArrayList<DeltaMVPDMapping> mvpdMappings = new ArrayList<>();
        for (int i = 0; i < jsonObjects.length(); i++) {
            try {
                mvpdMappings.add(new DeltaMVPDMapping(context, jsonObjects.getJSONObject(i)));
            } catch ( JSONException ex ) {
                ex.printStackTrace();
            }
        }

        return mvpdMappings;
    }
}
