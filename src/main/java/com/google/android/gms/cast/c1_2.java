/*
 * Result pairing a Status with a JSON object; only the Status is exposed through getStatus.
 */
package com.google.android.gms.cast;

import com.google.android.gms.common.api.Status;

import org.json.JSONObject;

final class c1_2 implements l_2.a_2 {
    private final JSONObject b;
    private final Status a;

    c1_2(Status status, JSONObject jsonObject) {
        this.a = status;
        this.b = jsonObject;
    }

    @Override
    public final Status getStatus() {
        return this.a;
    }
}
